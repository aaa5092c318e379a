/*
 * Turns any Throwable into a null network type, so that onErrorReturn can replace a failed or
 * timed-out lookup with null.
 */
package com.prilenia.uipro.dashboard.utils;

import com.lordemex.data.service.mios.models.controller.ControllerNetworkType;

import rx.functions.Func1;

final class ErrorToNullMapper<T, R> implements Func1<Throwable, ControllerNetworkType> {
    public static final ErrorToNullMapper INSTANCE = new ErrorToNullMapper();

    ErrorToNullMapper() {
    }

    @Override
    public final ControllerNetworkType call(Throwable error) {
        // The error is discarded without logging.
        return null;
    }
}
