/*
 * Callbacks a scene row can fire: open a scene's details, delete a scene by its id, or toggle a
 * scene.
 */
package com.prilenia.ui8.devices.scenes;

import com.lordemex.data.service.mios.models.controller.userdata.http.scene.HttpScene;
import com.lordemex.domain.useCases.scene.models.HttpSceneData;

public interface SceneItemListener
{
  public abstract void openScene(HttpSceneData sceneData);
  
  public abstract void deleteScene(String sceneId);
  
  public abstract void toggleScene(HttpScene scene);
}
