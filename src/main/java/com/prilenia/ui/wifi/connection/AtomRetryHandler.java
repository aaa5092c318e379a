/*
 * Retry control for getAtomStatus: given the stream of errors, it calls l with the
 * ATOM_BETWEEN_REQUESTS duration in milliseconds, then h0 with the ATOM_ATTEMPTS_REQUESTS value,
 * and the resulting publisher decides whether retryWhen re-subscribes.
 */
package com.prilenia.ui.wifi.connection;

import com.prilenia.ui8.bundle.DelayInterval;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

import org.reactivestreams.Publisher;

final class AtomRetryHandler<T, R> implements Function<Flowable<Throwable>, Publisher<?>> {
    public static final AtomRetryHandler INSTANCE = new AtomRetryHandler();

    AtomRetryHandler() {
    }

    @Override
    public final Publisher<?> apply(Flowable<Throwable> it) {
        return it.l(DelayInterval.ATOM_BETWEEN_REQUESTS
                .getDurationMs(), TimeUnit.MILLISECONDS)
                .h0(DelayInterval.ATOM_ATTEMPTS_REQUESTS.getDurationMs());
    }
}
