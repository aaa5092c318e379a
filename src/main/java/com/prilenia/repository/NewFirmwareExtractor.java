/*
 * Reads whether a controller's service reports new firmware; connectToUnit uses the answer, false
 * on lookup errors, to choose full or remote access.
 */
package com.prilenia.repository;

import com.lordemex.data.ezlo.hub.ControllerService;

import io.reactivex.functions.Function;

final class NewFirmwareExtractor<T, R> implements Function<ControllerService, Boolean> {
    public static final NewFirmwareExtractor INSTANCE = new NewFirmwareExtractor();

    NewFirmwareExtractor() {
    }

    @Override
    public final Boolean apply(ControllerService it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        return Boolean.valueOf(it.hasNewFirmware());
    }
}
