/*
 * Pairs one device with a map from each house mode type to that device's setting for the mode. T
 * fixes one kind of setting, such as light, door lock or alarm partition, for the whole map.
 */
package com.lordemex.data.service.mios.models.controller.userdata.http.housemode;

import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDevice;

import java.util.Map;
import java.util.Objects;

/**
 * The settings of one device for each house mode.
 */
public class DeviceHouseModeSetting<T extends BaseHouseModeSetting> {

    public final HttpDevice device;
    public final Map<HouseMode.ModeType, T> modeSettings;

    public DeviceHouseModeSetting(HttpDevice device, Map<HouseMode.ModeType, T> modeSettings) {
        this.device = device;
        this.modeSettings = modeSettings;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // The type test can't see T after erasure, so the cast uses a wildcard and two objects
        // compare by device and by map contents only.
        if (!(o instanceof DeviceHouseModeSetting))
            return false;
        DeviceHouseModeSetting<?> that = (DeviceHouseModeSetting<?>) o;
        return Objects.equals(device, that.device) && Objects.equals(modeSettings, that.modeSettings);
    }

    @Override
    public int hashCode() {
        return Objects.hash(device, modeSettings);
    }
}
