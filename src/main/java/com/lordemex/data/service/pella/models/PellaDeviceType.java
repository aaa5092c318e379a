/*
 * Translates between raw device type strings and enum constants using one static map. The map is
 * filled once at class load, read forward by fromValue and scanned in reverse by toValue.
 */
package com.lordemex.data.service.pella.models;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public enum PellaDeviceType {
    PELLA_BRIDGE,
    AGGREGATOR,
    DOOR_SENSOR,
    LOCK_SENSOR,
    GARAGE_SENSOR,
    GROUP_DOOR_SENSOR,
    WINDOW_COVERING,
    GROUP_WINDOW_COVERING,
    UNKNOWN;

    private static Map<String, PellaDeviceType> namesMap = new HashMap<>();

    static {
        namesMap.put("PellaBridge1", PELLA_BRIDGE);
        namesMap.put("DeviceAggregator1", AGGREGATOR);
        namesMap.put("DoorSensor1", DOOR_SENSOR);
        namesMap.put("GroupDoorSensor1", GROUP_DOOR_SENSOR);
        namesMap.put("WindowCovering1", WINDOW_COVERING);
        namesMap.put("GroupWindowCovering1", GROUP_WINDOW_COVERING);
        namesMap.put("LockSensor1", LOCK_SENSOR);
        namesMap.put("GarageSensor1", GARAGE_SENSOR);
        namesMap.put("Unknown", UNKNOWN);
    }

    public static PellaDeviceType fromValue(String value) {
        // The lookup is case-sensitive: "DoorSensor1" gives DOOR_SENSOR, while "doorsensor1", null
        // or an empty value give UNKNOWN.
        return TextUtils.isEmpty(value) || namesMap.get(value) == null ? UNKNOWN : namesMap.get(value);
    }

    public String toValue() {
        // Linear scan for the key mapped to this constant. Each of the nine constants has exactly
        // one key, so the scan always returns before the fallback, and the fallback would itself
        // resolve to "Unknown".
        for (Map.Entry<String, PellaDeviceType> entry : namesMap.entrySet()) {
            if (entry.getValue() == this) {
                return entry.getKey();
            }
        }
        return UNKNOWN.toValue();
    }
}
