package com.prilenia.devices.components;

import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.DeviceControl;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

/**
 * A house-modes plugin (Nest structure or house modes device): its child buttons set home, away, night or vacation.
 */
public class NestHomeAwayComponent extends DeviceCustomControlComponent {

    public NestHomeAwayComponent(DeviceWithStaticData device, DeviceControl deviceControl) {
        super(device, deviceControl);
    }
}
