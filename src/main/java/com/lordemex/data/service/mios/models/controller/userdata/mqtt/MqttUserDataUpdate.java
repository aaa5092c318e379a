package com.lordemex.data.service.mios.models.controller.userdata.mqtt;

/**
 * The user data after an MQTT update was applied, with the raw update message (subscribers filter
 * on the paths it names).
 */
public class MqttUserDataUpdate<T> {

    public final T fullUserData;
    public final String userDataUpdate;

    public MqttUserDataUpdate(T fullUserData, String userDataUpdate) {
        this.fullUserData = fullUserData;
        this.userDataUpdate = userDataUpdate;
    }
}
