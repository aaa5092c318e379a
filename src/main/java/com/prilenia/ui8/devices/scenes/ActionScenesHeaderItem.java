/*
 * Single shared marker entry that toSceneItems puts above the action scenes.
 */
package com.prilenia.ui8.devices.scenes;

public final class ActionScenesHeaderItem extends SceneListItem
{
  public static final ActionScenesHeaderItem INSTANCE = new ActionScenesHeaderItem();
  
  private ActionScenesHeaderItem()
  {
    super(null);
  }
}
