package com.prilenia.ui.pincode;

import io.reactivex.functions.Function;

/**
 * Ignores its input, so any emitted value becomes true.
 */
final class MapAnyToTrue implements Function<Object, Boolean> {
    public static final MapAnyToTrue INSTANCE = new MapAnyToTrue();

    @Override
    public final Boolean apply(Object it) {
        return Boolean.TRUE;
    }
}
