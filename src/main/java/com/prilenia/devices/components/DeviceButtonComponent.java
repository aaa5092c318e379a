package com.prilenia.devices.components;

import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.DeviceControl;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

/**
 * A push button of a device's controls. Pressed on a device, it sends its state's command; pressed
 * while editing a scene action, it records the command in the action through sendCommand, which
 * buttons with their own recording override.
 */
public class DeviceButtonComponent extends DeviceControlComponent {
    private static final long serialVersionUID = 102L;

    public DeviceButtonComponent(DeviceWithStaticData device, DeviceControl deviceControl) {
        super(device, deviceControl);
    }

    @Override
    protected void updateDeviceState() {
        sendCommand();
    }

    /** Records the button's command in the scene action and shows its display value. */
    protected void sendCommand() {
        super.updateDeviceState();
    }
}
