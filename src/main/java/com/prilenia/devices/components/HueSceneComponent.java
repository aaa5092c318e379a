/*
 * Carries an indexed scene entry: the scene object, a display name for it and a group id string,
 * each null until its setter is called.
 */
package com.prilenia.devices.components;

import com.prilenia.model.scenes.PhilipsHueScene;

/**
 * The position comes from IndexedBase's index.
 */
public class HueSceneComponent extends IndexedBase {

    private String groupId;

    public PhilipsHueScene getScene() {
        return scene;
    }

    public String getGroupId() {
        return groupId;
    }

    private PhilipsHueScene scene;
    private String sceneName;

    public String getSceneName() {
        return sceneName;
    }
    
    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }
    
    public void setScene(PhilipsHueScene scene) {
        this.scene = scene;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
