package com.prilenia.devices.thermostat;

import com.prilenia.util2.NumberUtils;
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDeviceState;

import java.util.Map;

/**
 * Reads thermostat values from a device's state map, by service and variable.
 */
public final class ThermostatStates {

    private static final String TEMPERATURE_SENSOR_SERVICE = "urn:upnp-org:serviceId:TemperatureSensor1";

    private ThermostatStates() {
    }

    /**
     * The CurrentTemperature of the temperature sensor service; 0 when the service or the
     * variable is missing or the value is not a number.
     */
    public static double getCurrentTemperature(Map<String, Map<String, HttpDeviceState>> states) {
        if (states == null) {
            return 0;
        }
        final Map<String, HttpDeviceState> service = states.get(TEMPERATURE_SENSOR_SERVICE);
        final HttpDeviceState state = service != null ? service.get("CurrentTemperature") : null;
        return NumberUtils.parseDouble(state != null ? state.value : null, 0);
    }
}
