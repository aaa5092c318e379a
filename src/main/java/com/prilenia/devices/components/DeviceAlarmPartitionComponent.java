package com.prilenia.devices.components;

import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.DeviceControl;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

/**
 * An alarm partition: its child buttons arm and disarm the partition.
 */
public class DeviceAlarmPartitionComponent extends DeviceCustomControlComponent {

    public DeviceAlarmPartitionComponent(DeviceWithStaticData device, DeviceControl deviceControl) {
        super(device, deviceControl);
    }
}
