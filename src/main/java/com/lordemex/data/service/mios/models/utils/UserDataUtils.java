package com.lordemex.data.service.mios.models.utils;

import java.util.concurrent.atomic.AtomicBoolean;

import rx.functions.Func1;

/**
 * Helpers for the streams of controller user data.
 */
public final class UserDataUtils {

    private UserDataUtils() {
    }

    /**
     * A filter that lets the first value through whatever it is (so a new subscriber gets the
     * current user data at once) and after that only the values the predicate accepts.
     */
    public static <T> Func1<T, Boolean> getFilterAllowFirstResultPredicate(Func1<? super T, Boolean> predicate) {
        final AtomicBoolean firstResult = new AtomicBoolean(true);
        return value -> firstResult.getAndSet(false) || predicate.call(value);
    }
}
