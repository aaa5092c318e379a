/*
 * Returns the list itself as an Iterable, so flatMapIterable turns one emitted device list into
 * one emission per device, in list order.
 */
package com.prilenia.repository.cloud;

import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

import io.reactivex.functions.Function;

import java.util.List;

final class DeviceListFlattener implements Function<List<DeviceWithStaticData>, Iterable<DeviceWithStaticData>> {
    public static final DeviceListFlattener INSTANCE = new DeviceListFlattener();

    @Override
    public Iterable<DeviceWithStaticData> apply(List<DeviceWithStaticData> it) {
        return it;
    }
}
