/*
 * Hands a Single's success value to an optional callback; with a null callback, the value is
 * ignored.
 */
package com.prilenia.viewmodel;

import io.reactivex.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class ResultConsumer<T> implements Consumer<T> {
    private final Function1<? super T, Unit> onResult;

    ResultConsumer(Function1<? super T, Unit> onResult) {
        this.onResult = onResult;
    }

    @Override
    public void accept(T t) {
        if (onResult != null) {
            onResult.invoke(t);
        }
    }

}
