package com.lordemex.data.service.mios.models.controller.userdata.http.housemode;

/**
 * What a light (or window covering, or heater with Qubino modes) does when the house mode changes.
 * serializeCode is its code in the controller's "ModeSetting" string (null for
 * no change, which writes nothing).
 */
public enum LightMode {
    MODE_UNCHANGED(null),
    MODE_OFF("O"),
    MODE_ON("C"),
    MODE_STOP("S"),
    MODE_CONFORT("CF"),
    MODE_CONFORT_1("C1"),
    MODE_CONFORT_2("C2"),
    MODE_ECO("E"),
    MODE_FROST("F");

    public final String serializeCode;

    LightMode(String serializeCode) {
        this.serializeCode = serializeCode;
    }
}
