/*
 * Binding model for one scene row. It holds the scene, its data and the click listener, plus an
 * observable paused state, alpha and icon. A callback on paused keeps alpha in step, dimming the
 * row to 0.4 while paused and restoring 1.0 otherwise. The icon is chosen once, from the scene's
 * own paused flag, and does not follow later changes to paused.
 */
package com.prilenia.ui8.devices.scenes;

import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;

import com.homeautomation.signature.R;
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.HttpScene;
import com.lordemex.domain.useCases.scene.models.HttpSceneData;

public final class SceneOfDeviceViewModel
{
  private final ObservableFloat alpha;
  private final ObservableBoolean paused;
  private final SceneItemListener clickListener;
  private final ObservableInt iconRes;
  private final HttpScene scene;
  private final HttpSceneData sceneData;

  public final ObservableFloat getAlpha()
  {
    return this.alpha;
  }

  public final ObservableBoolean getPaused() {
    return this.paused;
  }
  
  public SceneOfDeviceViewModel(HttpSceneData sceneData, SceneItemListener clickListener, boolean isPaused)
  {
    this.sceneData = sceneData;
    this.clickListener = clickListener;
    // sceneData must be non-null, because its scene is read here and then queried for isPaused.
    HttpScene scene = sceneData.scene;this.scene = scene;
    // paused starts from the isPaused argument, which can differ from scene.isPaused(), the value
    // used for the icon.
    this.paused = new ObservableBoolean(isPaused);
    // Alpha starts at 1.0 even when isPaused is true, because the callback runs only when paused
    // changes later. For example, a model built with isPaused true shows alpha 1.0 until paused is
    // set to false and back to true.
    this.alpha = new ObservableFloat(1.0F);
    this.iconRes = new ObservableInt(this.scene.isPaused() ? R.drawable.scene_disable : R.drawable.scene_enable);
    this.paused.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback()
    {
      @Override
      public void onPropertyChanged(Observable sender, int propertyId) {
        SceneOfDeviceViewModel.this.getAlpha().set(SceneOfDeviceViewModel.this.getPaused().get() ? 0.4F : 1.0F);
      }
    });
  }
  
  public final SceneItemListener getClickListener() {
    return this.clickListener;
  }
  
  public final ObservableInt getIconRes() {
    return this.iconRes;
  }
  
  public final HttpScene getScene() {
    return this.scene;
  }
  
  public final HttpSceneData getSceneData() {
    return this.sceneData;
  }
}
