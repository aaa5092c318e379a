/*
 * Turns any error into an empty string and drops the throwable, so the firmware version stream
 * still emits.
 */
package com.prilenia.ui.pincode;

import rx.functions.Func1;

final class EmptyStringOnError<T, R> implements Func1<Throwable, String> {
    public static final EmptyStringOnError INSTANCE = new EmptyStringOnError<>();

    @Override
    public final String call(Throwable th) {
        return "";
    }
}
