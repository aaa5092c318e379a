/*
 * Turns any error into a single three-second RxJava 1 timer, which OAuthRetryNotifier uses as the
 * wait before resubscribing.
 */
package com.prilenia.ui8.adddevice.h.f.template20;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

final class OAuthRetryDelay<T, R> implements Func1<Throwable, Observable<? extends Long>> {

    public static final OAuthRetryDelay INSTANCE = new OAuthRetryDelay();

    @Override
    public final Observable<? extends Long> call(Throwable error) {
        return Observable.timer((long) 3, TimeUnit.SECONDS);
    }
}
