package com.prilenia.repository;

import com.lordemex.data.ezlo.hub.nma.models.pojo.AtomHubInfo;

import i.a.h0.n_2;

/**
 * Returns the hub's firmware string unchanged, with no parsing or version comparison.
 */
final class FirmwareVersionExtractor<T, R> implements n_2<AtomHubInfo, String> {
    public static final FirmwareVersionExtractor INSTANCE = new FirmwareVersionExtractor();

    FirmwareVersionExtractor() {
    }

    @Override
    public final String apply(AtomHubInfo it) {
        kotlin.c0.e.l_2.e(it, "it");
        return it.getFirmware();
    }
}
