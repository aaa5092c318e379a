package com.prilenia.viewmodel;

import i.a.h0.f_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class ErrorMessageConsumer<T> implements f_2<Throwable> {
    private final Function1<? super Throwable, Unit> onError;

    ErrorMessageConsumer(Function1<? super Throwable, Unit> onError) {
        this.onError = onError;
    }

    @Override
    public void accept(Throwable t) {
        if (onError != null) {
            onError.invoke(t);
        }
        // A throwable without a message logs as "Error: null".
        o.a.a.d("Error: " + t.getMessage());
    }
}
