/*
 * Stores each device list it receives into the shared DataCoreManager.devicesArrayList, as
 * DeviceRepository.getDevices does for every emission.
 */
package com.prilenia.ui8.devicerepo;

import com.prilenia.core.DataCoreManager;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

final class CacheDevicesConsumer<T> implements Consumer<List<DeviceWithStaticData>> {
    public static final CacheDevicesConsumer INSTANCE = new CacheDevicesConsumer();

    @Override
    public final void accept(List<DeviceWithStaticData> it) {
        // Copies the list, so later changes to the emitted list do not reach the shared cache.
        DataCoreManager.devicesArrayList = new ArrayList<>(it);
    }
}
