/*
 * Retry handler for retryWhen: each upstream error is flat-mapped to a three-second timer, and the
 * source resubscribes when that timer emits, with no limit on attempts.
 */
package com.prilenia.ui8.adddevice.h.f.template20;

import rx.Observable;
import rx.functions.Func1;

final class OAuthRetryNotifier<T, R> implements Func1<Observable<? extends Throwable>, Observable<?>> {

    public static final OAuthRetryNotifier<Object, Object> INSTANCE = new OAuthRetryNotifier<>();

    @Override
    public final Observable<?> call(Observable<? extends Throwable> observable) {
        return observable.flatMap(OAuthRetryDelay.INSTANCE);
    }
}
