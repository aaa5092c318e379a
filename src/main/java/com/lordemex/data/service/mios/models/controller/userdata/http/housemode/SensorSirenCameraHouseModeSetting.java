/*
 * Holds whether a sensor, siren or camera is armed in a house mode.
 */
package com.lordemex.data.service.mios.models.controller.userdata.http.housemode;

import java.util.Objects;

/**
 * Whether a sensor, siren or camera is armed in a house mode.
 */
public class SensorSirenCameraHouseModeSetting extends BaseHouseModeSetting {

    public final boolean isArmed;

    public SensorSirenCameraHouseModeSetting(boolean isArmed) {
        this.isArmed = isArmed;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof SensorSirenCameraHouseModeSetting))
            return false;
        SensorSirenCameraHouseModeSetting that = (SensorSirenCameraHouseModeSetting) o;
        // Only the flag is compared, so every setting is equal either to an armed one or to a
        // disarmed one, and the hash follows that flag.
        return isArmed == that.isArmed;
    }

    @Override
    public int hashCode() {
        return Objects.hash(isArmed);
    }
}
