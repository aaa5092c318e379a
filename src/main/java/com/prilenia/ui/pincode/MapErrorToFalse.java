/*
 * Error handler for notifyUsersOfMode that replaces any Throwable with false, without logging it.
 */
package com.prilenia.ui.pincode;

import io.reactivex.functions.Function;

final class MapErrorToFalse implements Function<Throwable, Boolean> {
    public static final MapErrorToFalse INSTANCE = new MapErrorToFalse();

    @Override
    public final Boolean apply(Throwable it) {
        return Boolean.FALSE;
    }
}
