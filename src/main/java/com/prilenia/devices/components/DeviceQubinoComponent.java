package com.prilenia.devices.components;

import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.DeviceControl;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

/**
 * A Qubino-style module whose child buttons select its operating modes.
 */
public class DeviceQubinoComponent extends DeviceCustomControlComponent {

    public DeviceQubinoComponent(DeviceWithStaticData device, DeviceControl deviceControl) {
        super(device, deviceControl);
    }
}
