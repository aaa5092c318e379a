/*
 * Maps any emitted string to true, ignoring its content. renameDevice uses it when the request
 * succeeds.
 */
package com.prilenia.ui.pincode;

import rx.functions.Func1;

final class RenameSuccessToTrue<T, R> implements Func1<String, Boolean> {
    public static final RenameSuccessToTrue INSTANCE = new RenameSuccessToTrue<>();

    @Override
    public final Boolean call(String str) {
        return Boolean.TRUE;
    }
}
