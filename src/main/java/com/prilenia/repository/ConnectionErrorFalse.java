/*
 * Turns a failed connection status check into false after logging at debug level that the unit is
 * not connected, so the failure becomes an ordinary value.
 */
package com.prilenia.repository;

import io.reactivex.functions.Function;

final class ConnectionErrorFalse<T, R> implements Function<Throwable, Boolean> {
    public static final ConnectionErrorFalse INSTANCE = new ConnectionErrorFalse();

    ConnectionErrorFalse() {
    }

    @Override
    public final Boolean apply(Throwable it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        timber.log.Timber.d("connectToUnit: The selected unit is not connected");
        return Boolean.FALSE;
    }
}
