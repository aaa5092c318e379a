package com.lordemex.data.service.mios.models.controller.userdata.http.housemode;

/**
 * What a thermostat does when the house mode changes.
 * serializeCode is its code in the controller's "ModeSetting" string (null for
 * no change, which writes nothing).
 */
public enum HVACMode {
    MODE_UNCHANGED(null),
    MODE_OFF("O"),
    MODE_HEAT("H"),
    MODE_COOL("C"),
    MODE_AUTO("A"),
    MODE_ECO("E");

    public final String serializeCode;

    HVACMode(String serializeCode) {
        this.serializeCode = serializeCode;
    }

    /**
     * The mode with the given name or code (case ignored); MODE_UNCHANGED for any other value.
     */
    public static HVACMode getHVACModeForString(String value) {
        if (value != null) {
            for (HVACMode mode : values()) {
                if (mode.name().equalsIgnoreCase(value) || value.equalsIgnoreCase(mode.serializeCode)) {
                    return mode;
                }
            }
        }
        return MODE_UNCHANGED;
    }
}
