/*
 * Zip function for retryWhen: for count 1 it passes the attempt number through, and from count 2
 * on it rethrows the paired error, which ends the retries.
 */
package com.lordemex.domain.controller;

import rx.functions.Func2;

public final class RetryCountCheck implements Func2<Throwable, Integer, Integer> {
    public static final RetryCountCheck INSTANCE = new RetryCountCheck();

    private RetryCountCheck() {
    }

    @Override // rx.functions.Func2
    public final Integer call(Throwable error, Integer count) {
        if (count.intValue() >= 2) {
            rx.exceptions.Exceptions.propagate(error);
            throw null;
        }
        return count;
    }
}
