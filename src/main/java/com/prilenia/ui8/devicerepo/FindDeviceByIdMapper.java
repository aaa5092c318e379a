/*
 * Maps a device list to the entry whose device idPK equals a fixed id;
 * DeviceRepository.getDeviceData applies it to every emitted list.
 */
package com.prilenia.ui8.devicerepo;

import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

import io.reactivex.functions.Function;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

final class FindDeviceByIdMapper<T, R> implements Function<List<DeviceWithStaticData>, DeviceWithStaticData> {
    final String deviceId;

    FindDeviceByIdMapper(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public final DeviceWithStaticData apply(List<DeviceWithStaticData> devices) {
        // Linear scan returning the first match; an empty list or no match throws, which errors
        // the mapped stream.
        for (DeviceWithStaticData it : devices) {
            if (Intrinsics.areEqual((it.getDevice().idPK), deviceId)) {
                return it;
            }
        }
        throw (new RuntimeException("Device not found"));

    }
}
