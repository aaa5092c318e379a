package com.lordemex.data.models.devices;

/**
 * The radio or network a device is reached through. Kit devices name it by ordinal, hub gateways
 * by plugin id.
 */
public enum DeviceProtocol {
    IP("ip"),
    Z_Wave("zwave"),
    ZigBee("zigbee"),
    Insteon("insteon"),
    UPNP("upnp"),
    Bluetooth("bluetooth"),
    ULE("ule"),
    LPRF("lprf"),
    TWO_GIG("2gig"),
    CUSTOM_PLUGIN("custom_plugin"),
    UNKNOWN("");

    public final String pluginId;

    DeviceProtocol(String pluginId) {
        this.pluginId = pluginId;
    }

    /**
     * An ordinal outside the list gives UNKNOWN.
     */
    public static DeviceProtocol fromOrdinal(int ordinal) {
        DeviceProtocol[] values = values();
        return ordinal >= 0 && ordinal < values.length ? values[ordinal] : UNKNOWN;
    }
}
