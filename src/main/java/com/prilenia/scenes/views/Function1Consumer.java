/*
 * Wraps a Kotlin Function1 as an RxJava Consumer, so each value given to accept is passed straight
 * to the wrapped function's invoke.
 */
package com.prilenia.scenes.views;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

final class Function1Consumer implements Consumer {
    private final Function1 function;

    Function1Consumer(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object t) {
        this.function.invoke(t);
    }
}
