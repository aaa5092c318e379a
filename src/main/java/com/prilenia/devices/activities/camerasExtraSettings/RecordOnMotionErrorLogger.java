/*
 * Shared error callback for record-on-motion sends: it prints the stack trace, so the cached
 * RecordOnMotion value stays unchanged.
 */
package com.prilenia.devices.activities.camerasExtraSettings;

final class RecordOnMotionErrorLogger<T> implements rx.functions.Action1<Throwable> {
    public static final RecordOnMotionErrorLogger INSTANCE = new RecordOnMotionErrorLogger();

    RecordOnMotionErrorLogger() {
    }

    @Override
    public final void call(Throwable throwable) {
        throwable.printStackTrace();
    }
}
