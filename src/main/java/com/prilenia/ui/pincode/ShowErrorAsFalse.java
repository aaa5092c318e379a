package com.prilenia.ui.pincode;

import io.reactivex.functions.Function;

/**
 * Prints the stack trace, then yields false so the stream ends normally.
 */
final class ShowErrorAsFalse implements Function<Throwable, Boolean> {
    public static final ShowErrorAsFalse INSTANCE = new ShowErrorAsFalse();

    @Override
    public final Boolean apply(Throwable throwable) {
        throwable.printStackTrace();
        return Boolean.FALSE;
    }
}
