/*
 * Maps any emitted string to true, ignoring its content. isIdAvailable uses it when the request
 * succeeds.
 */
package com.prilenia.ui.pincode;

import rx.functions.Func1;

final class IdSuccessToTrue<T, R> implements Func1<String, Boolean> {
    public static final IdSuccessToTrue INSTANCE = new IdSuccessToTrue<>();

    @Override
    public final Boolean call(String str) {
        return Boolean.TRUE;
    }
}
