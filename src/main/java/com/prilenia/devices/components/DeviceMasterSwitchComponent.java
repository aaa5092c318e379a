package com.prilenia.devices.components;

import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.DeviceControl;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

/**
 * A master switch device: its child buttons switch all the devices it controls.
 */
public class DeviceMasterSwitchComponent extends DeviceCustomControlComponent {

    public DeviceMasterSwitchComponent(DeviceWithStaticData device, DeviceControl deviceControl) {
        super(device, deviceControl);
    }
}
