package com.prilenia.repository;

import i.a.h0.f_2;

/**
 * Only logs; it neither handles nor replaces the error.
 */
final class ConnectErrorLogger<T> implements f_2<Throwable> {
    public static final ConnectErrorLogger INSTANCE = new ConnectErrorLogger();

    ConnectErrorLogger() {
    }

    @Override
    public final void accept(Throwable e) {
        o.a.a.f(e, "connectToUnit: Error");
    }
}
