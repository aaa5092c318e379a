package com.prilenia.devices.components;

import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.DeviceControl;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

/**
 * A Sonos player: its child buttons are the player's transport and volume controls.
 */
public class DeviceSonosComponent extends DeviceCustomControlComponent {

    public DeviceSonosComponent(DeviceWithStaticData device, DeviceControl deviceControl) {
        super(device, deviceControl);
    }
}
