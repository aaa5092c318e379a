/*
 * Maps any error to false and discards the throwable, so isNameAvailable completes with false
 * instead of failing.
 */
package com.prilenia.ui.pincode;

import rx.functions.Func1;

final class NameErrorToFalse<T, R> implements Func1<Throwable, Boolean> {
    public static final NameErrorToFalse INSTANCE = new NameErrorToFalse<>();

    @Override
    public final Boolean call(Throwable th) {
        return Boolean.FALSE;
    }
}
