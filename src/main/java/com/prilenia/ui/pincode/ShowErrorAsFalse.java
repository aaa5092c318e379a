package com.prilenia.ui.pincode;

import io.reactivex.functions.Function;

/**
 * Prints the stack trace, then yields false so the stream ends normally. It returns Object so it
 * fits before a map.
 */
final class ShowErrorAsFalse implements Function<Throwable, Object> {
    public static final ShowErrorAsFalse INSTANCE = new ShowErrorAsFalse();

    @Override
    public final Object apply(Throwable throwable) {
        throwable.printStackTrace();
        return Boolean.FALSE;
    }
}
