/*
 * Error consumer for Completable subscriptions: it passes the error to the optional callback, then
 * logs "Error: " plus the message. If the callback throws, the log line is not reached.
 */
package com.prilenia.viewmodel;

import io.reactivex.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class ErrorMessageConsumer<T> implements Consumer<Throwable> {
    private final Function1<? super Throwable, Unit> onError;

    ErrorMessageConsumer(Function1<? super Throwable, Unit> onError) {
        this.onError = onError;
    }

    @Override
    public void accept(Throwable t) {
        if (onError != null) {
            onError.invoke(t);
        }
        timber.log.Timber.e("Error: " + t.getMessage());
    }
}
