/*
 * Logs any error from the unit connection flow at error level with its stack trace, leaving the
 * stream itself unchanged.
 */
package com.prilenia.repository;

import io.reactivex.functions.Consumer;

final class ConnectErrorLogger<T> implements Consumer<Throwable> {
    public static final ConnectErrorLogger INSTANCE = new ConnectErrorLogger();

    ConnectErrorLogger() {
    }

    @Override
    public final void accept(Throwable e) {
        timber.log.Timber.e(e, "connectToUnit: Error");
    }
}
