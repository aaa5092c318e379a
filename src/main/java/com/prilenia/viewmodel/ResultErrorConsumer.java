package com.prilenia.viewmodel;

import i.a.h0.f_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class ResultErrorConsumer<T> implements f_2<Throwable> {
    private final Function1<? super Throwable, Unit> onError;

    ResultErrorConsumer(Function1<? super Throwable, Unit> onError) {
        this.onError = onError;
    }

    @Override
    public void accept(Throwable t) {
        // The callback runs first. If it throws, o.a.a.e is not reached.
        if (onError != null) {
            onError.invoke(t);
        }
        o.a.a.e(t);
    }

}
