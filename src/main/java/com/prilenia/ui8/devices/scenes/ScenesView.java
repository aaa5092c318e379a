/*
 * View contract the scene presenter drives. It receives diffed scene lists, shows the PIN dialog
 * or a permission error, opens scene details, and takes actions as Kotlin functions through
 * runIfAllowed and runWithProgress.
 */
package com.prilenia.ui8.devices.scenes;

import com.prilenia.messaging.BaseView;
import com.prilenia.util.ListDiffCallback;
import com.lordemex.domain.useCases.scene.models.HttpSceneData;

import kotlin.Unit;

/**
 * getListedDeviceId decides which scenes the presenter lists.
 */
public abstract interface ScenesView extends BaseView
{
  public abstract void showScenes(ListDiffCallback.DiffResultHolder<SceneListItem> result);
  
  public abstract void showPinDialog();
  
  public abstract void showPermissionError();
  
  public abstract void runIfAllowed(kotlin.jvm.functions.Function0<Unit> action);
  
  public abstract void runWithProgress(kotlin.jvm.functions.Function0<Unit> action);
  
  public abstract void openSceneDetails(HttpSceneData sceneData);
  
  /**
   * Compared by equality with every action and trigger device id; a null id matches only null
   * device ids.
   */
  public abstract String getListedDeviceId();
}
