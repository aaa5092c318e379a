/*
 * Zip function for the credentials retry. It pairs each error with its attempt number and either
 * emits that number, which lets a retry happen, or throws, which ends retrying.
 */
package com.prilenia.ui.wifi.connection;

import com.prilenia.ui8.bundle.DelayInterval;

import io.reactivex.functions.BiFunction;

import kotlin.text.StringsKt;

final class RetryAttemptFilter<T1, T2, R> implements BiFunction {
    public static final RetryAttemptFilter INSTANCE = new RetryAttemptFilter();

    RetryAttemptFilter() {
    }

    // Gives up after the last attempt or when the error message contains "400"
    public final Integer check(Throwable error, int attempt) {
        try {
            // With N as the ATOM_ATTEMPTS_REQUESTS value, attempts 1 to N-1 pass unless the
            // message holds "400" (case-sensitive), and attempt N throws.
            if (attempt >= (int) DelayInterval.ATOM_ATTEMPTS_REQUESTS.getDurationMs() || (error.getMessage() != null && StringsKt.contains(error.getMessage(), "400", false))) {
                // Only the message is kept; the original error's type is lost.
                throw new Throwable(error.getMessage());
            }
            return Integer.valueOf(attempt);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Object apply(Object t1, Object t2) {
        return check((Throwable) t1, ((Number) t2).intValue());
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
