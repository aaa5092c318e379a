/*
 * Singleton that logs a throwable's message to Crashlytics and runs an optional callback; report
 * returns null in every case, so a caller can use its result as a typed fallback value.
 */
package com.prilenia.ui8.bundle;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ErrorReporter {
    public static final ErrorReporter instance = new ErrorReporter();

    private ErrorReporter() {
    }

    /**
     * With bit 2 of the mask set, the callback is dropped; e.g. mask 2 ignores any callback passed
     * and only the log step runs.
     */
    public static Object report$default(ErrorReporter errorReporter, Throwable throwable, Function0 callback, int defaultsMask, Object marker) {
        if ((defaultsMask & 2) != 0) {
            callback = null;
        }
        return errorReporter.report(throwable, callback);
    }

    // Sends the message to Crashlytics, runs the optional callback and always yields null
    public final <T> T report(Throwable throwable, Function0<Unit> callback) {
        // A throwable with no message is not logged at all, but the callback still runs.
        String message = throwable.getMessage();
        if (message != null) {
            FirebaseCrashlytics.getInstance().log(message);
        }
        if (callback != null) {
            callback.invoke();
            return null;
        }
        return null;
    }
}
