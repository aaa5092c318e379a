package com.lordemex.data.service.mios.models.controller.userdata.scene;

import android.os.Parcel;

/**
 * Common type of the actions of a controller scene (MQTT scene actions extend it).
 */
public abstract class SceneAction {

    protected SceneAction() {
    }

    protected SceneAction(Parcel in) {
    }
}
