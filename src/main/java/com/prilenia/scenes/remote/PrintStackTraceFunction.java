/*
 * Kotlin function reference to Throwable.printStackTrace; observeControllerStatus invokes it on
 * errors of the status stream.
 */
package com.prilenia.scenes.remote;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class PrintStackTraceFunction extends FunctionReferenceImpl implements Function1 {
    public static final PrintStackTraceFunction INSTANCE = new PrintStackTraceFunction();

    @Override
    public Object invoke(Object p1) {
        // A non-Throwable argument throws ClassCastException here; Unit is returned because a
        // Kotlin Function1 must return an object.
        printThrowable((Throwable) p1);
        return Unit.INSTANCE;
    }

    public final void printThrowable(Throwable throwable) {
        throwable.printStackTrace();
    }

    PrintStackTraceFunction() {
        super(1, Throwable.class, "printStackTrace", "printStackTrace()V", 0);
    }
}
