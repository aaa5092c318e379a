package com.lordemex.data.service.pella.models;

import com.lordemex.data.service.mios.models.controller.userdata.mqtt.MqttDevice;

/**
 * The bridge of a Pella installation: the controller's panel device (device 0).
 */
public class PellaBridge {

    public final MqttDevice device;

    public PellaBridge(MqttDevice device) {
        this.device = device;
    }

    @Override
    public String toString() {
        return "PellaBridge{device=" + device + "}";
    }
}
