package com.prilenia.repository;

import i.a.h0.f_2;

/**
 * Prints disconnect errors; it neither handles nor replaces them.
 */
final class DisconnectErrorLogger<T> implements f_2<Throwable> {
    public static final DisconnectErrorLogger INSTANCE = new DisconnectErrorLogger();

    DisconnectErrorLogger() {
    }

    @Override
    public final void accept(Throwable e) {
        e.printStackTrace();
    }
}
