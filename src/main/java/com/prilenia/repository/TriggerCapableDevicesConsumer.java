/*
 * Side effect attached by DeviceRepository.getDevicesWithData through doOnNext; the shared
 * INSTANCE writes a static field in DataCoreManager.
 */
package com.prilenia.repository;

import com.prilenia.core.DataCoreManager;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

// Stores a copy of each emitted device list as the trigger-capable devices
final class TriggerCapableDevicesConsumer<T> implements Consumer<List<DeviceWithStaticData>> {
    public static final TriggerCapableDevicesConsumer INSTANCE = new TriggerCapableDevicesConsumer();

    TriggerCapableDevicesConsumer() {
    }

    @Override
    public final void accept(List<DeviceWithStaticData> list) {
        // The new ArrayList detaches the stored list from later changes to the emitted one, though
        // the device objects stay shared. A null list throws NullPointerException.
        DataCoreManager.triggerCapableDevices = new ArrayList(list);
    }
}
