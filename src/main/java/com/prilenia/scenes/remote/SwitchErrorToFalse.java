/*
 * Turns any error of the mode switch, including one from the config update, into false.
 */
package com.prilenia.scenes.remote;

import io.reactivex.functions.Function;

final class SwitchErrorToFalse<T, R> implements Function<Throwable, Boolean> {
    public static final SwitchErrorToFalse INSTANCE = new SwitchErrorToFalse<>();

    @Override
    public final Boolean apply(Throwable it) {
        return false;
    }
}
