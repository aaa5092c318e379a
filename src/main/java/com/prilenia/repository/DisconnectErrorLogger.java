/*
 * Prints the stack trace of a disconnect error to standard error; the error still travels on
 * downstream.
 */
package com.prilenia.repository;

import io.reactivex.functions.Consumer;

final class DisconnectErrorLogger<T> implements Consumer<Throwable> {
    public static final DisconnectErrorLogger INSTANCE = new DisconnectErrorLogger();

    DisconnectErrorLogger() {
    }

    @Override
    public final void accept(Throwable e) {
        e.printStackTrace();
    }
}
