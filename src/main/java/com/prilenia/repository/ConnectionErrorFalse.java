package com.prilenia.repository;

import i.a.h0.n_2;

/**
 * Treats a failed connection lookup as not connected, so connectToController still goes on to
 * connect.
 */
final class ConnectionErrorFalse<T, R> implements n_2<Throwable, Boolean> {
    public static final ConnectionErrorFalse INSTANCE = new ConnectionErrorFalse();

    ConnectionErrorFalse() {
    }

    @Override
    public final Boolean apply(Throwable it) {
        kotlin.c0.e.l_2.e(it, "it");
        o.a.a.a("connectToUnit: The selected unit is not connected");
        return Boolean.FALSE;
    }
}
