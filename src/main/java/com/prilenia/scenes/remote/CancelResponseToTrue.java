/*
 * Maps any cancel response to true without reading it; with CancelErrorToFalse,
 * checkHouseModeChanged reports its outcome as a plain flag.
 */
package com.prilenia.scenes.remote;

import com.lordemex.data.ezlo.hub.nma.models.pojo.SwitchModeCanceledResponse;

import io.reactivex.functions.Function;

final class CancelResponseToTrue<T, R> implements Function<SwitchModeCanceledResponse, Boolean> {
    public static final CancelResponseToTrue INSTANCE = new CancelResponseToTrue<>();

    @Override
    public final Boolean apply(SwitchModeCanceledResponse it) {
        return true;
    }
}
