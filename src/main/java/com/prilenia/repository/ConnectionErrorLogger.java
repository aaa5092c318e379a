package com.prilenia.repository;

import i.a.h0.n_2;

/**
 * Turns a status stream error into false and logs its message so the cause is kept.
 */
final class ConnectionErrorLogger<T, R> implements n_2<Throwable, Boolean> {
    public static final ConnectionErrorLogger INSTANCE = new ConnectionErrorLogger();

    ConnectionErrorLogger() {
    }

    @Override
    public final Boolean apply(Throwable it) {
        kotlin.c0.e.l_2.e(it, "it");
        o.a.a.a("connectToUnit: The selected unit is not connected: " + it.getMessage());
        return Boolean.FALSE;
    }
}
