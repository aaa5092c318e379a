package com.prilenia.repository;

import com.lordemex.data.ezlo.hub.ControllerService;

import i.a.h0.n_2;

/**
 * Reads the firmware flag from the unit's connection service. connectToUnit uses it to choose the
 * access type.
 */
final class NewFirmwareExtractor<T, R> implements n_2<ControllerService, Boolean> {
    public static final NewFirmwareExtractor INSTANCE = new NewFirmwareExtractor();

    NewFirmwareExtractor() {
    }

    @Override
    public final Boolean apply(ControllerService it) {
        kotlin.c0.e.l_2.e(it, "it");
        return Boolean.valueOf(it.hasNewFirmware());
    }
}
