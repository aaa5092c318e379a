/*
 * Turns a DeviceControl's controlType string into a matching control component for one device,
 * through one shared instance behind a private constructor. The types "variable", "label",
 * "button", "multi_state_button" and "line_break" each map to one component class. A null control,
 * a null type or any other string returns null, so callers have to handle a missing component.
 */
package com.prilenia.devices.views.controls;

import com.prilenia.devices.components.DeviceButtonComponent;
import com.prilenia.devices.components.DeviceControlComponent;
import com.prilenia.devices.components.DeviceLabelComponent;
import com.prilenia.devices.components.DeviceLineBreakComponent;
import com.prilenia.devices.components.DeviceSwitchComponent;
import com.prilenia.devices.components.DeviceVariableComponent;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.DeviceControl;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

public final class DeviceComponentFactory {

    public static final DeviceComponentFactory instance = new DeviceComponentFactory();

    private DeviceComponentFactory() {}

    public DeviceControlComponent createComponent(DeviceWithStaticData deviceWithStaticData, DeviceControl control) {
        DeviceControlComponent component = null;

        // A null control is treated like an unknown type instead of throwing.
        String controlType = control != null ? control.controlType : null;
        if(controlType != null) {
            switch (controlType) {
                case "variable":
                    component = new DeviceVariableComponent(deviceWithStaticData, control); break;
                case "label":
                    component = new DeviceLabelComponent(deviceWithStaticData, control); break;
                case "button":
                    component = new DeviceButtonComponent(deviceWithStaticData, control); break;
                case "multi_state_button":
                    component = new DeviceSwitchComponent(deviceWithStaticData, control); break;
                case "line_break":
                    component = new DeviceLineBreakComponent(deviceWithStaticData, control); break;
            }
        }

        return component;
    }

}
