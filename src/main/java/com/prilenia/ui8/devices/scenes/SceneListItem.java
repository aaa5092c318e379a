package com.prilenia.ui8.devices.scenes;

/**
 * Base type for rows in the device's scene list. Subclasses go through the public one-argument
 * constructor.
 */
public abstract class SceneListItem {
  private SceneListItem() {}

  // Constructor for the subclasses; the marker is always null.
  public SceneListItem(kotlin.jvm.internal.DefaultConstructorMarker marker) {
    this();
  }
}
