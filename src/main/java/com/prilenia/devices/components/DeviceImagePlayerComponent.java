package com.prilenia.devices.components;

import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.DeviceControl;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

/**
 * A camera pan button (camera_up, camera_down, camera_left or camera_right): each press sends its
 * command to the camera.
 */
public class DeviceImagePlayerComponent extends DeviceControlComponent {

    public DeviceImagePlayerComponent(DeviceWithStaticData device, DeviceControl deviceControl) {
        super(device, deviceControl);
    }

    public void performAction() {
        commitState();
    }
}
