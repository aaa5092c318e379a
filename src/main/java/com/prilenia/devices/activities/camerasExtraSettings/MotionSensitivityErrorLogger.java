/*
 * Shared error callback for motion sensitivity sends: it prints the stack trace and leaves the
 * view and the cached state untouched.
 */
package com.prilenia.devices.activities.camerasExtraSettings;

final class MotionSensitivityErrorLogger<T> implements rx.functions.Action1<Throwable> {
    public static final MotionSensitivityErrorLogger INSTANCE = new MotionSensitivityErrorLogger();

    MotionSensitivityErrorLogger() {
    }

    @Override
    public final void call(Throwable throwable) {
        throwable.printStackTrace();
    }
}
