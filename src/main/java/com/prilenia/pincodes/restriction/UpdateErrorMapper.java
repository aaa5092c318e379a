/*
 * Maps any error from the room-rename request to false, so the caller gets a Boolean instead of an
 * error; one static instance is shared.
 */
package com.prilenia.pincodes.restriction;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class UpdateErrorMapper<T, R> implements Function<Throwable, Boolean> {
    public static final UpdateErrorMapper instance = new UpdateErrorMapper();

    @Override
    public final Boolean apply(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return Boolean.valueOf(false);
    }
}
