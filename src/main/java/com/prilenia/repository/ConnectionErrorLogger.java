/*
 * Turns an error from the connection status stream into false, logging at debug level that the
 * unit is not connected together with the error's message.
 */
package com.prilenia.repository;

import io.reactivex.functions.Function;

final class ConnectionErrorLogger<T, R> implements Function<Throwable, Boolean> {
    public static final ConnectionErrorLogger INSTANCE = new ConnectionErrorLogger();

    ConnectionErrorLogger() {
    }

    @Override
    public final Boolean apply(Throwable it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        timber.log.Timber.d("connectToUnit: The selected unit is not connected: " + it.getMessage());
        return Boolean.FALSE;
    }
}
