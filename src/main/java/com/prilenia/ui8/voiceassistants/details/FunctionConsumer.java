/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer, passing each accepted value to the
 * function and discarding its result.
 */
package com.prilenia.ui8.voiceassistants.details;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

public final class FunctionConsumer implements Consumer {
    private final Function1 action;

    public FunctionConsumer(Function1 action) {
        this.action = action;
    }

    @Override
    public final void accept(Object value) {
        this.action.invoke(value);
    }
}
