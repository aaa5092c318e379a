/*
 * Handler for onErrorReturn that turns any failure while fetching VOI devices into an empty list,
 * so the stream completes normally instead of failing.
 */
package com.prilenia.repository.cloud;

import com.lordemex.data.service.mios.models.cloud.voi.VoiDeviceItem;

import io.reactivex.functions.Function;

import java.util.Collections;
import java.util.List;

final class EmptyVoiDeviceFallback implements Function<Throwable, List<VoiDeviceItem>> {
    public static final EmptyVoiDeviceFallback INSTANCE = new EmptyVoiDeviceFallback();

    @Override
    public List<VoiDeviceItem> apply(Throwable it) {
        return Collections.emptyList();
    }
}
