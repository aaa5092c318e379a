/*
 * Holds the light mode a device takes in a house mode together with its dim level.
 */
package com.lordemex.data.service.mios.models.controller.userdata.http.housemode;

import java.util.Objects;

/**
 * What a light does in a house mode, and the dim level (0 for none).
 */
public class LightHouseModeSetting extends BaseHouseModeSetting {

    public final LightMode mode;
    public final int dimLevel;

    public LightHouseModeSetting(LightMode mode, int dimLevel) {
        this.mode = mode;
        this.dimLevel = dimLevel;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof LightHouseModeSetting))
            return false;
        LightHouseModeSetting that = (LightHouseModeSetting) o;
        // Both parts must match: MODE_ON at dim level 0 and MODE_ON at dim level 50 are different
        // settings and usually hash differently.
        return mode == that.mode && dimLevel == that.dimLevel;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mode, dimLevel);
    }
}
