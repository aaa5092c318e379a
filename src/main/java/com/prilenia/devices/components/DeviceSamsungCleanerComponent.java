/*
 * Reads cleaner state from the Samsung appliance state map. On each onStateChanged the
 * smart-control parent parses its fields first, then four variables are stored as plain strings,
 * each empty when absent.
 */
package com.prilenia.devices.components;

import com.prilenia.helpers.AppUtils;
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDeviceState;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.DeviceControl;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

import java.util.HashMap;
import java.util.Map;

public class DeviceSamsungCleanerComponent extends DeviceSamsungSmartControlComponent {
    private static final long serialVersionUID = 111L;

    /**
     * Left without initializers because the parent constructor fills them through onStateChanged;
     * an explicit initializer would reset them afterwards.
     */
    private String controlMode;
    private String cleaningMode;
    private String turboMode;
    private String lockStatus;

    public DeviceSamsungCleanerComponent(DeviceWithStaticData device, DeviceControl deviceControl) {
        super(device, deviceControl);
    }

    @Override
    protected void onStateChanged(Map<String, HttpDeviceState> states) {
        super.onStateChanged(states);

        // The values are flattened to a name-to-string map so AppUtils.getOrDefaultValue can
        // supply "" for missing variables.
        Map<String, String> values = new HashMap<>();

        for (Map.Entry<String, HttpDeviceState> entry : states.entrySet()) {
            values.put(entry.getKey(), entry.getValue().value);
        }

        controlMode = AppUtils.getOrDefaultValue(values, "ControlMode", "");
        cleaningMode = AppUtils.getOrDefaultValue(values, "CleaningMode", "");
        turboMode = AppUtils.getOrDefaultValue(values, "TurboMode", "");
        lockStatus = AppUtils.getOrDefaultValue(values, "LockStatus", "");
    }

    public String getCleaningMode() {
        return cleaningMode;
    }

    public String getControlMode() {
        return controlMode;
    }

    public String getLockStatus() {
        return lockStatus;
    }

    public String getTurboMode() {
        return turboMode;
    }
}
