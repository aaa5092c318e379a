package com.lordemex.data.service.mios.models.controller.userdata.http.housemode;

/**
 * What a door lock does when the house mode changes.
 * serializeCode is its code in the controller's "ModeSetting" string (null for
 * no change, which writes nothing).
 */
public enum DoorLockMode {
    MODE_UNCHANGED(null),
    MODE_LOCK("L"),
    MODE_UNLOCK("U");

    public final String serializeCode;

    DoorLockMode(String serializeCode) {
        this.serializeCode = serializeCode;
    }
}
