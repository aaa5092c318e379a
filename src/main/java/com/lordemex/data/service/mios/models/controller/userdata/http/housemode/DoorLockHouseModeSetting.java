/*
 * Wraps one DoorLockMode as the setting a door lock takes in a house mode.
 */
package com.lordemex.data.service.mios.models.controller.userdata.http.housemode;

import java.util.Objects;

/**
 * The lock or unlock a door lock does in a house mode.
 */
public class DoorLockHouseModeSetting extends BaseHouseModeSetting {

    public final DoorLockMode mode;

    public DoorLockHouseModeSetting(DoorLockMode mode) {
        this.mode = mode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof DoorLockHouseModeSetting))
            return false;
        DoorLockHouseModeSetting that = (DoorLockHouseModeSetting) o;
        // Equality and hash depend only on the mode, so two MODE_UNCHANGED settings built
        // separately are equal.
        return mode == that.mode;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mode);
    }
}
