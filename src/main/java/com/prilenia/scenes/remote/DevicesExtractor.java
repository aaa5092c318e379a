/*
 * Unwraps the device list from a DevicesOfEzlo reply. HubDeviceRequests.getDevices maps with the
 * shared, stateless INSTANCE after observeOn, so this runs on the main scheduler.
 */
package com.prilenia.scenes.remote;

import com.lordemex.data.ezlo.hub.nma.models.pojo.Device;
import com.lordemex.data.ezlo.hub.nma.models.pojo.DevicesOfEzlo;

import io.reactivex.functions.Function;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

final class DevicesExtractor<T, R> implements Function<DevicesOfEzlo, List<? extends Device>> {
    public static final DevicesExtractor INSTANCE = new DevicesExtractor();

    @Override
    public final List<Device> apply(DevicesOfEzlo it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getDevices();
    }
}
