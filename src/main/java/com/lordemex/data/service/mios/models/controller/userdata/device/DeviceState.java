package com.lordemex.data.service.mios.models.controller.userdata.device;

/**
 * A device state value as the controller reports it, in text form.
 */
public abstract class DeviceState {

    public final String value;

    protected DeviceState(String value) {
        this.value = value;
    }
}
