/*
 * Maps device type strings and physical type numbers to sensor kinds, falling back to
 * UNKNOWN_SENSOR when nothing matches.
 */
package com.lordemex.data.service.nortek.models;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public enum SensorType implements Serializable {
    NORTEK_PANEL(0x00),
    CONTACT_SENSOR(0x01),
    GLASS_BREAK(0x01),
    MOTION_SENSOR(0x02),
    KEY_FOB(0x03),
    CO_SENSOR(0x07),
    SMOKE_HEAT_SENSOR(0x09),
    UNKNOWN_SENSOR(-1);

    /**
     * Filled once in the static block. Only getType reads it, scanning entries for an equal key,
     * so a null or unlisted string gives UNKNOWN_SENSOR.
     */
    private static HashMap<String, SensorType> map = new HashMap<>();

    static {
        map.put("nortekPanel", NORTEK_PANEL);
        map.put("NortekContactSensor", CONTACT_SENSOR);
        map.put("NortekGlassBreakSensor", GLASS_BREAK);
        map.put("NortekMotionSensor", MOTION_SENSOR);
        map.put("NortekKeyFob", KEY_FOB);
        map.put("NortekCOSensor", CO_SENSOR);
        map.put("NortekFireSensor", SMOKE_HEAT_SENSOR);
    }

    private int value;

    SensorType(int value) {

        this.value = value;
    }

    public static SensorType getType(String value) {
        for (Map.Entry<String, SensorType> sensorTypeEntry : map.entrySet()) {
            if (sensorTypeEntry.getKey().equals(value)) {
                return sensorTypeEntry.getValue();
            }
        }
        return UNKNOWN_SENSOR;
    }

    /**
     * Scans values() in declaration order, so 0x01, shared by CONTACT_SENSOR and GLASS_BREAK,
     * always returns CONTACT_SENSOR; GLASS_BREAK is reachable only through getType.
     */
    public static SensorType getTypeFromPhysicalType(int value) {
        for (SensorType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return UNKNOWN_SENSOR;
    }

    public int getValue() {
        return value;
    }
}
