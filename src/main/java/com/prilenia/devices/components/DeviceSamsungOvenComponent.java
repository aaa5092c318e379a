/*
 * Parses oven state from the Samsung appliance state map into time, cooktop, temperature and two
 * status strings. Each onStateChanged rebuilds all values, except the cooktop flag, which only
 * ever turns on.
 */
package com.prilenia.devices.components;

import android.text.TextUtils;

import com.prilenia.helpers.AppUtils;
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDeviceState;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.DeviceControl;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

import java.util.HashMap;
import java.util.Map;

public class DeviceSamsungOvenComponent extends DeviceSamsungApplianceComponent {
    private static final long serialVersionUID = 110L;

    private String operationTime;
    private String remainingTime;
    private String cooktop;
    private String ovenTemperature;
    private String[] statuses;

    /**
     * No initializer here, so the true set during the parent constructor's call survives; "=
     * false" would erase it.
     */
    private boolean hasCooktop;

    public DeviceSamsungOvenComponent(DeviceWithStaticData device, DeviceControl deviceControl) {
        super(device, deviceControl);
    }

    @Override
    protected void onStateChanged(Map<String, HttpDeviceState> states) {
        // A new two-slot array is built on every update, so a reference obtained earlier from
        // getStatuses keeps the old values.
        statuses = new String[2];
        int statusIdx = 0;

        Map<String, String> values = new HashMap<>();

        for (Map.Entry<String, HttpDeviceState> entry : states.entrySet()) {
            values.put(entry.getKey(), entry.getValue().value);
        }

        operationTime = AppUtils.getOrDefaultValue(values, "OperationTime", "");
        remainingTime = AppUtils.getOrDefaultValue(values, "RemainingTime", "");
        cooktop = AppUtils.getOrDefaultValue(values, "Cooktop", "");

        // The flag is only ever set to true, so once any update brings a non-empty Cooktop it
        // stays true, even if later updates clear the value.
        if (!TextUtils.isEmpty(cooktop)) {
            hasCooktop = true;
        }

        // Slot 0 holds OperationStatus and slot 1 CookingStatus; either is "" when missing.
        statuses[statusIdx++] = AppUtils.getOrDefaultValue(values, "OperationStatus", "");
        statuses[statusIdx] = AppUtils.getOrDefaultValue(values, "CookingStatus", "");

        ovenTemperature = AppUtils.getOrDefaultValue(values, "OvenTemperature", "");
    }

    public String getCooktop() {
        return cooktop;
    }

    public String getOperationTime() {
        return operationTime;
    }

    /**
     * Returns the internal array itself, so changes by a caller show up in this component until
     * the next update.
     */
    public String[] getStatuses() {
        return statuses;
    }

    public String getRemainingTime() {
        return remainingTime;
    }

    public String getOvenTemperature() {
        return ovenTemperature;
    }

    public boolean hasCooktop() {
        return hasCooktop;
    }
}
