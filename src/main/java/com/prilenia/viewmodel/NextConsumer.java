/*
 * Forwards each emitted item to an optional callback; with a null callback, items are received and
 * dropped.
 */
package com.prilenia.viewmodel;

import io.reactivex.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class NextConsumer<T> implements Consumer<T> {
    private final Function1<? super T, Unit> onNext;

    NextConsumer(Function1<? super T, Unit> onNext) {
        this.onNext = onNext;
    }

    @Override
    public void accept(T t) {
        if (onNext != null) {
            onNext.invoke(t);
        }
    }
}
