/*
 * Reads a meter device's energy values once, at construction, and exposes them through getters.
 * loadStates picks the service state map, applyMeterValues fills the four quantities, and each
 * reader hands readFirstValue a pair of variable names to try in order. A value of -1 means no
 * usable reading was found; nothing refreshes the values after the constructor.
 */
package com.prilenia.devices.components;

import com.prilenia.util2.NumberUtils;
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDeviceState;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.DeviceControl;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

import java.util.Map;

public class DeviceElectricMeterComponent extends DeviceCustomControlComponent {
    /**
     * All four start at -1 and keep it when the device has no states map, neither service is
     * present, or the variable is missing or empty.
     */
    private double kwh = -1;
    private double watts = -1;
    private double volts = -1;
    private double amps = -1;

    public DeviceElectricMeterComponent(DeviceWithStaticData device, DeviceControl deviceControl) {
        super(device, deviceControl);

        loadStates();
    }

    private double readAmps(Map<String, HttpDeviceState> states) {
        return readFirstValue(states, "electric_meter_amper", "Amps");
    }

    private double readKwh(Map<String, HttpDeviceState> states) {
        return readFirstValue(states, "electric_meter_kwh", "KWH");
    }

    private double readVolts(Map<String, HttpDeviceState> states) {
        return readFirstValue(states, "electric_meter_volt", "Volts");
    }

    private double readWatts(Map<String, HttpDeviceState> states) {
        return readFirstValue(states, "electric_meter_watt", "Watts");
    }

    /**
     * Tries each name in turn and stops at the first non-empty value that parses, rounded by
     * NumberUtils.roundToTenth. An unparseable value sets the result to 0 and the loop moves on,
     * so a later name can still override it. For example, "electric_meter_watt" = "abc" with no
     * "Watts" gives 0, while both names missing gives -1.
     */
    private double readFirstValue(Map<String, HttpDeviceState> states, String... names) {
        double result = -1;

        for (String name : names) {
            if (states.containsKey(name)) {
                String value = states.get(name).value;
                if (value != null && !value.isEmpty()) {
                    try {
                        result = NumberUtils.roundToTenth(Double.valueOf(value));
                        break;
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        result = 0;
                    }
                }
            }
        }

        return result;
    }

    /**
     * When several service maps exist, only one is used; its absence leaves all values at -1.
     */
    private void loadStates() {
        if (device.getDevice().states != null) {
            Map<String, HttpDeviceState> states = null;

            // EnergyMetering1 states take precedence over ElectricSensor:1 states
            if (device.getDevice().states.containsKey("urn:schemas-micasaverde-com:device:ElectricSensor:1")) {
                states = device.getDevice().states.get("urn:schemas-micasaverde-com:device:ElectricSensor:1");
            }

            // This check runs after the ElectricSensor one so that it overwrites the choice;
            // swapping the two blocks would reverse the precedence.
            if (device.getDevice().states.containsKey("urn:micasaverde-com:serviceId:EnergyMetering1")) {
                states = device.getDevice().states.get("urn:micasaverde-com:serviceId:EnergyMetering1");
            }

            if (states != null) {
                applyMeterValues(states);
            }
        }
    }

    /**
     * Each quantity is read on its own, so one missing variable yields -1 for that getter while
     * the others still get values.
     */
    private void applyMeterValues(Map<String, HttpDeviceState> states) {
        watts = readWatts(states);
        kwh = readKwh(states);
        volts = readVolts(states);
        amps = readAmps(states);
    }

    public double getAmps() {
        return amps;
    }

    public double getKwh() {
        return kwh;
    }

    public double getVolts() {
        return volts;
    }

    public double getWatts() {
        return watts;
    }
}
