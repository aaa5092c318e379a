package com.prilenia.repository.cloud;

import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

import i.a.h0.p_2;

import java.util.Objects;

/**
 * Uses Objects.equals, so a null idPK or deviceId does not throw. getDevice() must be non-null.
 */
final class DeviceIdMatcher implements p_2<DeviceWithStaticData> {
    private final String deviceId;

    DeviceIdMatcher(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public boolean test(DeviceWithStaticData it) {
        return Objects.equals(it.getDevice().idPK, deviceId);
    }
}
