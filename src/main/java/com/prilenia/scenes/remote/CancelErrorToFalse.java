/*
 * Maps any error to false, so checkHouseModeChanged ends with a flag instead of failing.
 */
package com.prilenia.scenes.remote;

import io.reactivex.functions.Function;

final class CancelErrorToFalse<T, R> implements Function<Throwable, Boolean> {
    public static final CancelErrorToFalse INSTANCE = new CancelErrorToFalse<>();

    @Override
    public final Boolean apply(Throwable it) {
        return false;
    }
}
