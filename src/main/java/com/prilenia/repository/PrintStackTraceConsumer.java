/*
 * Prints an error's stack trace to standard error as a side effect, letting the error pass on
 * unchanged.
 */
package com.prilenia.repository;

import io.reactivex.functions.Consumer;

final class PrintStackTraceConsumer<T> implements Consumer<Throwable> {

    public static final PrintStackTraceConsumer INSTANCE = new PrintStackTraceConsumer();

    PrintStackTraceConsumer() {
    }

    @Override
    public final void accept(Throwable e) {
        e.printStackTrace();
    }
}
