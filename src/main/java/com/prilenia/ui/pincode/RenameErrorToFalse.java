/*
 * Maps any error to false and discards the throwable, so renameDevice completes with false instead
 * of failing.
 */
package com.prilenia.ui.pincode;

import rx.functions.Func1;

final class RenameErrorToFalse<T, R> implements Func1<Throwable, Boolean> {
    public static final RenameErrorToFalse INSTANCE = new RenameErrorToFalse<>();

    @Override
    public final Boolean call(Throwable th) {
        return Boolean.FALSE;
    }
}
