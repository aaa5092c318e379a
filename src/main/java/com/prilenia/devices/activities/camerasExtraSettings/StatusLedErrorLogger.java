/*
 * Shared error callback for status LED sends: it prints the stack trace, so the cached
 * StatusLedMode value stays unchanged.
 */
package com.prilenia.devices.activities.camerasExtraSettings;

final class StatusLedErrorLogger<T> implements rx.functions.Action1<Throwable> {
    public static final StatusLedErrorLogger INSTANCE = new StatusLedErrorLogger();

    StatusLedErrorLogger() {
    }

    @Override
    public final void call(Throwable throwable) {
        throwable.printStackTrace();
    }
}
