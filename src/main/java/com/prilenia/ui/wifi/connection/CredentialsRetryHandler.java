package com.prilenia.ui.wifi.connection;

import com.prilenia.ui8.bundle.DelayInterval;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

import org.reactivestreams.Publisher;

/**
 * The numbers 1 to N from Flowable.range, where N is ATOM_ATTEMPTS_REQUESTS, are combined with the
 * errors via zipWith, and RetryAttemptFilter decides whether to go on. Each result then goes through
 * delay with ATOM_BETWEEN_REQUESTS.
 */
final class CredentialsRetryHandler<T, R> implements Function<Flowable<Throwable>, Publisher<?>> {
    public static final CredentialsRetryHandler INSTANCE = new CredentialsRetryHandler();

    CredentialsRetryHandler() {
    }

    @Override
    public final Publisher<?> apply(Flowable<Throwable> errors) {
        return errors.zipWith(Flowable.range(1, (int) DelayInterval.ATOM_ATTEMPTS_REQUESTS
                        .getDurationMs()), RetryAttemptFilter.INSTANCE)
                .delay(DelayInterval.ATOM_BETWEEN_REQUESTS
                        .getDurationMs(), TimeUnit.MILLISECONDS);
    }
}
