/*
 * Maps any emitted string to true, ignoring its content. isNameAvailable uses it when the request
 * succeeds.
 */
package com.prilenia.ui.pincode;

import rx.functions.Func1;

final class NameSuccessToTrue<T, R> implements Func1<String, Boolean> {
    public static final NameSuccessToTrue INSTANCE = new NameSuccessToTrue<>();

    @Override
    public final Boolean call(String str) {
        return Boolean.TRUE;
    }
}
