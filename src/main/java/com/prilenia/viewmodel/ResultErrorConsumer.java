/*
 * Error consumer for Single subscriptions: it hands the throwable to the optional callback, then
 * logs the whole throwable so its stack trace is kept.
 */
package com.prilenia.viewmodel;

import io.reactivex.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class ResultErrorConsumer<T> implements Consumer<Throwable> {
    private final Function1<? super Throwable, Unit> onError;

    ResultErrorConsumer(Function1<? super Throwable, Unit> onError) {
        this.onError = onError;
    }

    @Override
    public void accept(Throwable t) {
        // The callback runs first. If it throws, Timber.e is not reached.
        if (onError != null) {
            onError.invoke(t);
        }
        timber.log.Timber.e(t);
    }

}
