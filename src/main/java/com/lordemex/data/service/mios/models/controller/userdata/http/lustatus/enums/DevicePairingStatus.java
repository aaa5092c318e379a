package com.lordemex.data.service.mios.models.controller.userdata.http.lustatus.enums;

import com.fasterxml.jackson.annotation.JsonCreator;

/**
 * Where a device being paired is in the controller's pairing process.
 */
public enum DevicePairingStatus {
    UNKNOWN,
    STARTED,
    CONFIGURING,
    CONFIGURED,
    FAILED;

    /** The status with the given name (case ignored); UNKNOWN for any other value. */
    @JsonCreator
    public static DevicePairingStatus fromValue(String value) {
        if (value != null) {
            for (DevicePairingStatus status : values()) {
                if (status.name().equalsIgnoreCase(value.trim())) {
                    return status;
                }
            }
        }
        return UNKNOWN;
    }
}
