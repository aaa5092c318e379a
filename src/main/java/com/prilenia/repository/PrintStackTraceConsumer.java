package com.prilenia.repository;

import i.a.h0.f_2;

/**
 * Error callback for removeUnit that only prints the stack trace.
 */
final class PrintStackTraceConsumer<T> implements f_2<Throwable> {

    public static final PrintStackTraceConsumer INSTANCE = new PrintStackTraceConsumer();

    PrintStackTraceConsumer() {
    }

    @Override
    public final void accept(Throwable e) {
        e.printStackTrace();
    }
}
