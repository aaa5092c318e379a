/*
 * Error handler for checkHouseModeChanged that prints the stack trace and returns false, so a
 * failed request ends with false.
 */
package com.prilenia.ui.pincode;

import io.reactivex.functions.Function;

final class ShowErrorAsFalseOnFetch implements Function<Throwable, Boolean> {
    public static final ShowErrorAsFalseOnFetch INSTANCE = new ShowErrorAsFalseOnFetch();

    @Override
    public final Boolean apply(Throwable error) {
        error.printStackTrace();
        return Boolean.FALSE;
    }
}
