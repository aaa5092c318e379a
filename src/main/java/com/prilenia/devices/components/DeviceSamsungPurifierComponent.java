/*
 * Parses purifier air-quality state from the Samsung appliance state map. Each onStateChanged
 * rebuilds a string for dust and fine dust value and level, the odor level, and a color string for
 * each of the three levels. It defines no smart-control handling, since it extends the appliance
 * base directly.
 */
package com.prilenia.devices.components;

import com.prilenia.helpers.AppUtils;
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDeviceState;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.DeviceControl;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

import java.util.HashMap;
import java.util.Map;

public class DeviceSamsungPurifierComponent extends DeviceSamsungApplianceComponent {
    private static final long serialVersionUID = 112L;

    /**
     * Left without initializers because the parent constructor already fills them through
     * onStateChanged; an initializer would reset them to null.
     */
    private String dustValue;
    private String dustLevel;
    private String fineDustValue;
    private String fineDustLevel;
    private String odorLevel;
    private String dustLevelColor;
    private String fineDustLevelColor;
    private String odorLevelColor;

    public DeviceSamsungPurifierComponent(DeviceWithStaticData device, DeviceControl deviceControl) {
        super(device, deviceControl);
    }

    @Override
    protected void onStateChanged(Map<String, HttpDeviceState> states) {
        // State objects are reduced to their value strings so AppUtils.getOrDefaultValue can
        // return "" for any missing variable.
        Map<String, String> values = new HashMap<>();

        for (Map.Entry<String, HttpDeviceState> entry : states.entrySet()) {
            values.put(entry.getKey(), entry.getValue().value);
        }

        // Values and levels stay as the raw strings from the device; nothing is parsed into
        // numbers, so callers must convert them themselves.
        dustValue = AppUtils.getOrDefaultValue(values, "DustValue", "");
        dustLevel = AppUtils.getOrDefaultValue(values, "DustLevel", "");
        fineDustValue = AppUtils.getOrDefaultValue(values, "FineDustValue", "");
        fineDustLevel = AppUtils.getOrDefaultValue(values, "FineDustLevel", "");
        odorLevel = AppUtils.getOrDefaultValue(values, "OdorLevel", "");

        // Colors are kept exactly as received, with "" when absent, and are not validated as color
        // codes.
        dustLevelColor = AppUtils.getOrDefaultValue(values, "DustLevelColor", "");
        fineDustLevelColor = AppUtils.getOrDefaultValue(values, "FineDustLevelColor", "");
        odorLevelColor = AppUtils.getOrDefaultValue(values, "OdorLevelColor", "");
    }

    public String getDustLevel() {
        return dustLevel;
    }

    public String getDustLevelColor() {
        return dustLevelColor;
    }

    public String getDustValue() {
        return dustValue;
    }

    public String getFineDustLevel() {
        return fineDustLevel;
    }

    public String getFineDustLevelColor() {
        return fineDustLevelColor;
    }

    public String getFineDustValue() {
        return fineDustValue;
    }

    public String getOdorLevel() {
        return odorLevel;
    }

    public String getOdorLevelColor() {
        return odorLevelColor;
    }
}
