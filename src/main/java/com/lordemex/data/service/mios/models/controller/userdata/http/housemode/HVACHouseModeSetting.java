package com.lordemex.data.service.mios.models.controller.userdata.http.housemode;

import java.util.Objects;

/**
 * The mode and set point (temperature, may be empty) a thermostat goes to in a house mode.
 */
public class HVACHouseModeSetting extends BaseHouseModeSetting {

    public final HVACMode mode;
    public final String temperature;

    public HVACHouseModeSetting(HVACMode mode, String temperature) {
        this.mode = mode;
        this.temperature = temperature;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof HVACHouseModeSetting))
            return false;
        HVACHouseModeSetting that = (HVACHouseModeSetting) o;
        return mode == that.mode && Objects.equals(temperature, that.temperature);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mode, temperature);
    }
}
