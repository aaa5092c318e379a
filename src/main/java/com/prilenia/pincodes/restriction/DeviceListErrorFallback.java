/*
 * Replaces any error from the device list load with an empty list, so the scene repository's
 * three-way zip still finishes when devices fail.
 */
package com.prilenia.pincodes.restriction;

import com.lordemex.data.ezlo.hub.nma.models.pojo.device.EzloDevice;

import io.reactivex.functions.Function;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

final class DeviceListErrorFallback<T, R> implements Function<Throwable, List<? extends EzloDevice>> {
    /**
     * Stateless, so one shared instance serves every onErrorReturn call.
     */
    public static final DeviceListErrorFallback INSTANCE = new DeviceListErrorFallback();

    @Override
    public final List<EzloDevice> apply(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return CollectionsKt.emptyList();
    }
}
