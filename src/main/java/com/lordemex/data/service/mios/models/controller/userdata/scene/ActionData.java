package com.lordemex.data.service.mios.models.controller.userdata.scene;

import android.os.Parcel;

/**
 * Common type of the data of a scene action (the device and parameters an action works on).
 */
public abstract class ActionData {

    protected ActionData() {
    }

    protected ActionData(Parcel in) {
    }
}
