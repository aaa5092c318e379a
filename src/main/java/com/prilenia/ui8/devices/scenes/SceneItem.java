/*
 * Scene list entry that wraps one scene's data. Equality and the hash code depend only on that
 * data, so the list diff treats two SceneItems holding equal data as the same row.
 */
package com.prilenia.ui8.devices.scenes;

import com.lordemex.domain.useCases.scene.models.HttpSceneData;

import kotlin.jvm.internal.Intrinsics;

public final class SceneItem extends SceneListItem
{
  private final HttpSceneData sceneData;
  
  public SceneItem(HttpSceneData sceneData)
  {
    super(null);
    this.sceneData = sceneData;
  }
  
  public final HttpSceneData getSceneData() {
    return this.sceneData;
  }
  
  /**
   * True for the same object, or for another SceneItem whose sceneData is equal by areEqual; two
   * null sceneData values also count as equal.
   */
  @Override
  public final boolean equals(Object o) {
    if (this != o) {
      if (o instanceof SceneItem) {
        SceneItem other = (SceneItem) o;
        if (Intrinsics.areEqual(this.sceneData, other.sceneData)) {
          return true;
        }
      }
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // A null sceneData hashes to 0, which keeps the hash consistent with equals treating two nulls
    // as equal.
    HttpSceneData data = this.sceneData;return data != null ? data.hashCode() : 0;
  }

  @Override
  public final String toString() { return "SceneItem(sceneData=" + this.sceneData + ")"; }
}
