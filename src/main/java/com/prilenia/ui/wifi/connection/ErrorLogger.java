package com.prilenia.ui.wifi.connection;

import io.reactivex.functions.Consumer;

/**
 * Passes the final credentials error to Timber.d. doOnError leaves the error itself unchanged
 * downstream.
 */
final class ErrorLogger<T> implements Consumer<Throwable> {
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    ErrorLogger() {
    }

    @Override
    public final void accept(Throwable e) {
        timber.log.Timber.d(e);
    }
}
