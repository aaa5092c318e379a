/*
 * Presenter contract for scene lists: the row callbacks from SceneItemListener plus a permission
 * check and an edit flag.
 */
package com.prilenia.ui8.devices.scenes;

import com.prilenia.messaging.Presenter;

public abstract interface ScenesPresenter extends Presenter, SceneItemListener
{
  public abstract void checkScenePermissions();
  
  public abstract boolean isEditAllowed();
}
