package com.prilenia.devices.components;

import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.DeviceControl;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

/**
 * A relay device: its child buttons switch the relay's outputs and modes.
 */
public class DeviceRelayComponent extends DeviceCustomControlComponent {

    public DeviceRelayComponent(DeviceWithStaticData device, DeviceControl deviceControl) {
        super(device, deviceControl);
    }
}
