/*
 * Maps any error from the room-creation request to false, so the caller gets a Boolean instead of
 * an error; one static instance is shared.
 */
package com.prilenia.pincodes.restriction;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class CreateErrorMapper<T, R> implements Function<Throwable, Boolean> {
    public static final CreateErrorMapper instance = new CreateErrorMapper();

    @Override
    public final Boolean apply(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return Boolean.valueOf(false);
    }
}
