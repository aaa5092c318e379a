/*
 * Maps any error from the room-deletion request to false, so the caller gets a Boolean instead of
 * an error; one static instance is shared.
 */
package com.prilenia.pincodes.restriction;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class DeleteErrorMapper<T, R> implements Function<Throwable, Boolean> {
    public static final DeleteErrorMapper instance = new DeleteErrorMapper();

    @Override
    public final Boolean apply(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return Boolean.valueOf(false);
    }
}
