/*
 * Extracts air-conditioner readings from the Samsung appliance state map. On each onStateChanged
 * it first lets the smart-control parent parse its fields, then flattens states to plain strings
 * and stores temperature, setpoint and the raw mode, plus a ThermostatMode derived from the mode.
 * The air-conditioner flag comes from a case-insensitive device-type comparison made after the
 * parent constructor has run.
 */
package com.prilenia.devices.components;

import com.prilenia.helpers.AppUtils;
import com.prilenia.modes.ThermostatMode;
import com.prilenia.util2.NumberUtils;
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDeviceState;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.DeviceControl;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

import java.util.HashMap;
import java.util.Map;

public class DeviceSamsungAirConditionerComponent extends DeviceSamsungSmartControlComponent {
    private final boolean airConditionerFlag;
    private ThermostatMode airMode;

    /**
     * These fields have no initializers on purpose in effect: the parent constructor calls
     * onStateChanged before this class's initializers would run, so adding "= null" here would
     * wipe the values just loaded.
     */
    private String temperature;
    private String setpoint;
    private String mode;

    public DeviceSamsungAirConditionerComponent(DeviceWithStaticData device, DeviceControl deviceControl) {
        super(device, deviceControl);

        airConditionerFlag = device.getDevice().deviceType.equalsIgnoreCase("urn:schemas-micasaverde-com:device:SamsungAppliances_FAC:1");
    }

    @Override
    protected void onStateChanged(Map<String, HttpDeviceState> states) {
        super.onStateChanged(states);

        Map<String, String> values = new HashMap<>();

        for (Map.Entry<String, HttpDeviceState> entry : states.entrySet()) {
            values.put(entry.getKey(), entry.getValue().value);
        }

        // Missing variables become empty strings, so none of these getters return null once a
        // state map was seen.
        temperature = AppUtils.getOrDefaultValue(values, "CurrentTemperature", "");
        mode = AppUtils.getOrDefaultValue(values, "ModeStatus", "");
        setpoint = AppUtils.getOrDefaultValue(values, "CurrentSetpoint", "");

        // The match is case-sensitive and falls back to AUTO, so "Cool" gives COOL but "cool", an
        // empty mode or any unknown value gives AUTO.
        switch (mode) {
            case "Auto":
                airMode = ThermostatMode.AUTO;
                break;
            case "Cool":
                airMode = ThermostatMode.COOL;
                break;
            case "Dry":
                airMode = ThermostatMode.DRY;
                break;
            case "Fan":
                airMode = ThermostatMode.FAN;
                break;
            default:
                airMode = ThermostatMode.AUTO;
                break;
        }

        NumberUtils.parseInt(AppUtils.getOrDefaultValue(values, "WindLevel", ""), 0);
    }

    public String getMode() {
        return mode;
    }

    public ThermostatMode getAirMode() {
        return airMode;
    }

    public String getSetpoint() {
        return setpoint;
    }

    public String getTemperature() {
        return temperature;
    }

    public boolean isAirConditioner() {
        return airConditionerFlag;
    }
}
