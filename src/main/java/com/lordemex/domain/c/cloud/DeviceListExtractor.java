package com.lordemex.domain.c.cloud;

import com.lordemex.data.service.mios.models.cloud.voi.VoiDeviceItem;
import com.lordemex.data.service.mios.models.cloud.voi.VoiDeviceListData;

import i.a.h0.n_2;

import java.util.List;

import kotlin.c0.e.l_2;

/**
 * Stateless mapper shared through INSTANCE; it keeps only the devices list and drops the rest of
 * the response.
 */
final class DeviceListExtractor<T, R> implements n_2<VoiDeviceListData, List<? extends VoiDeviceItem>> {
    public static final DeviceListExtractor INSTANCE = new DeviceListExtractor();

    DeviceListExtractor() {
    }

    @Override
    public final List<VoiDeviceItem> apply(VoiDeviceListData it) {
        l_2.e(it, "it");
        return it.getDevices();
    }
}
