/*
 * Turns a device-list response into the list of devices it holds. GetVoiDevicesUseCase applies the
 * shared, stateless INSTANCE through map, after ListDevicesFunction's request.
 */
package com.lordemex.domain.c.cloud;

import com.lordemex.data.service.mios.models.cloud.voi.VoiDeviceItem;
import com.lordemex.data.service.mios.models.cloud.voi.VoiDeviceListData;

import io.reactivex.functions.Function;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

final class DeviceListExtractor<T, R> implements Function<VoiDeviceListData, List<? extends VoiDeviceItem>> {
    public static final DeviceListExtractor INSTANCE = new DeviceListExtractor();

    DeviceListExtractor() {
    }

    @Override
    public final List<VoiDeviceItem> apply(VoiDeviceListData it) {
        // Rejects a null response before reading its devices.
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getDevices();
    }
}
