/*
 * Maps any error to false and discards the throwable, so isIdAvailable completes with false
 * instead of failing.
 */
package com.prilenia.ui.pincode;

import rx.functions.Func1;

final class IdErrorToFalse<T, R> implements Func1<Throwable, Boolean> {
    public static final IdErrorToFalse INSTANCE = new IdErrorToFalse<>();

    @Override
    public final Boolean call(Throwable th) {
        return Boolean.FALSE;
    }
}
