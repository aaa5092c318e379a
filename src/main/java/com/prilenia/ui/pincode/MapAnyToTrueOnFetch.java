/*
 * Success mapper for checkHouseModeChanged: the value from the mode request is discarded, so
 * reaching success alone yields true.
 */
package com.prilenia.ui.pincode;

import io.reactivex.functions.Function;

/**
 * Turns every emission into true.
 */
final class MapAnyToTrueOnFetch implements Function<Object, Boolean> {
    public static final MapAnyToTrueOnFetch INSTANCE = new MapAnyToTrueOnFetch();

    @Override
    public final Boolean apply(Object it) {
        return Boolean.TRUE;
    }
}
