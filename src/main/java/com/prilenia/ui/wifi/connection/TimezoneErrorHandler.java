/*
 * RxJava error consumer for timezone setting; it logs a fixed debug message and prints the
 * throwable's stack trace.
 */
package com.prilenia.ui.wifi.connection;

import io.reactivex.functions.Consumer;

/**
 * Logs errors with setting timezone
 */
final class TimezoneErrorHandler<T> implements Consumer<Throwable> {
    /**
     * Created once in the static initializer and reused across chains; it holds no state.
     */
    public static final TimezoneErrorHandler instance;

    public final void accept(Throwable it) {
        timber.log.Timber.d("Error setting timezone.");
        it.printStackTrace();
    }

    static {
        TimezoneErrorHandler timezoneErrorHandler = new TimezoneErrorHandler();
        instance = timezoneErrorHandler;
    }
}
