package com.prilenia.repository.cloud;

import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

import i.a.h0.n_2;

import java.util.List;

/**
 * Returns the same list as an Iterable, without copying, so each device is emitted separately.
 */
final class DeviceListFlattener implements n_2<List<DeviceWithStaticData>, Iterable<DeviceWithStaticData>> {
    public static final DeviceListFlattener INSTANCE = new DeviceListFlattener();

    @Override
    public Iterable<DeviceWithStaticData> apply(List<DeviceWithStaticData> it) {
        return it;
    }
}
