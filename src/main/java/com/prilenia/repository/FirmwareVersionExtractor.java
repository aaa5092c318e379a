/*
 * Takes the firmware version string from hub info; getFirmwareVersion maps fetched hub info
 * through it when the firmware check reports new firmware.
 */
package com.prilenia.repository;

import com.lordemex.data.ezlo.hub.nma.models.pojo.AtomHubInfo;

import io.reactivex.functions.Function;

final class FirmwareVersionExtractor<T, R> implements Function<AtomHubInfo, String> {
    public static final FirmwareVersionExtractor INSTANCE = new FirmwareVersionExtractor();

    FirmwareVersionExtractor() {
    }

    @Override
    public final String apply(AtomHubInfo it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        return it.getFirmware();
    }
}
