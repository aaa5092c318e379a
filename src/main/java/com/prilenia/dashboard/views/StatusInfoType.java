package com.prilenia.dashboard.views;

/**
 * The status cards a controller's panel reports (battery, cellular, storage), each published as a
 * JSON state variable of the siren service ("BatteryInfo", "CellularInfo", "StorageInfo").
 */
public enum StatusInfoType {
    BATTERYINFO("BatteryInfo"),
    CELULLARINFO("CellularInfo"),
    STORAGEINFO("StorageInfo");

    private final String key;

    StatusInfoType(String key) {
        this.key = key;
    }

    /** The type whose state variable has this name, ignoring case; null for any other variable. */
    public static StatusInfoType fromKey(String key) {
        for (StatusInfoType type : values()) {
            if (type.key.equalsIgnoreCase(key)) {
                return type;
            }
        }
        return null;
    }
}
