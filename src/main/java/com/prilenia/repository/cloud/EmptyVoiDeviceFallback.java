package com.prilenia.repository.cloud;

import com.lordemex.data.service.mios.models.cloud.voi.VoiDeviceItem;

import i.a.h0.n_2;

import java.util.Collections;
import java.util.List;

/**
 * Any error becomes an empty list, so a failed fetch looks like an account with no devices.
 */
final class EmptyVoiDeviceFallback implements n_2<Throwable, List<VoiDeviceItem>> {
    public static final EmptyVoiDeviceFallback INSTANCE = new EmptyVoiDeviceFallback();

    @Override
    public List<VoiDeviceItem> apply(Throwable it) {
        return Collections.emptyList();
    }
}
