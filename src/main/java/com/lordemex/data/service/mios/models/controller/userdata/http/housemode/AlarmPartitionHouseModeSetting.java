/*
 * Wraps one AlarmPartitionMode as an alarm partition's setting in a house mode.
 */
package com.lordemex.data.service.mios.models.controller.userdata.http.housemode;

import java.util.Objects;

/**
 * The arm mode an alarm partition goes to in a house mode.
 */
public class AlarmPartitionHouseModeSetting extends BaseHouseModeSetting {

    public final AlarmPartitionMode mode;

    public AlarmPartitionHouseModeSetting(AlarmPartitionMode mode) {
        this.mode = mode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof AlarmPartitionHouseModeSetting))
            return false;
        AlarmPartitionHouseModeSetting that = (AlarmPartitionHouseModeSetting) o;
        // Enum constants are single instances, so == compares the modes, and a null mode equals
        // only another null mode; the hash follows the same mode, so equal settings hash alike.
        return mode == that.mode;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mode);
    }
}
