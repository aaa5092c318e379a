/*
 * Filter predicate that keeps a device whose idPK equals the given id; Objects.equals makes two
 * null ids match and does not throw on a null idPK.
 */
package com.prilenia.repository.cloud;

import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

import io.reactivex.functions.Predicate;

import java.util.Objects;

final class DeviceIdMatcher implements Predicate<DeviceWithStaticData> {
    private final String deviceId;

    DeviceIdMatcher(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public boolean test(DeviceWithStaticData it) {
        return Objects.equals(it.getDevice().idPK, deviceId);
    }
}
