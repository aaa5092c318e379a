/*
 * Returns the repository's current device list wrapped in a Single. The Unit argument only
 * satisfies the calling convention.
 */
package com.lordemex.domain.sensors.devices;

import com.lordemex.domain.repositories.base.DeviceRepository;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

import io.reactivex.Single;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceListUseCase {
    private final DeviceRepository deviceRepository;

    public DeviceListUseCase(DeviceRepository deviceRepository) {
        Intrinsics.checkNotNullParameter(deviceRepository, "deviceRepository");
        this.deviceRepository = deviceRepository;
    }

    public Single<List<DeviceWithStaticData>> perform(Unit args) {
        Intrinsics.checkNotNullParameter(args, "args");
        // The list is read at once when perform is called, not at subscription. A subscriber that
        // subscribes later still gets that earlier snapshot.
        Single<List<DeviceWithStaticData>> devices = Single.just(this.deviceRepository.getDeviceList());
        Intrinsics.checkNotNullExpressionValue(devices, "Single.just(deviceRepository.getCurrentDevices())");
        return devices;
    }
}
