package com.prilenia.ui.wifi.connection;

import i.a.h0.f_2;

/**
 * Logs errors with setting timezone
 */
final class TimezoneErrorHandler<T> implements f_2<Throwable> {
    /**
     * One shared instance; the handler keeps no state, so every timezone chain can reuse it.
     */
    public static final TimezoneErrorHandler instance;

    public final void accept(Throwable it) {
        o.a.a.a("Error setting timezone.");
        it.printStackTrace();
    }

    static {
        TimezoneErrorHandler timezoneErrorHandler = new TimezoneErrorHandler();
        instance = timezoneErrorHandler;
    }
}
