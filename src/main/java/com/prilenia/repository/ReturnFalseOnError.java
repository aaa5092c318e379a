/*
 * Error fallback that drops the Throwable and yields false, so a failed firmware update request
 * reports false instead of failing.
 */
package com.prilenia.repository;

import io.reactivex.functions.Function;

final class ReturnFalseOnError<T, R> implements Function<Throwable, Boolean> {
    public static final ReturnFalseOnError INSTANCE = new ReturnFalseOnError();

    ReturnFalseOnError() {
    }

    @Override
    public final Boolean apply(Throwable it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        return Boolean.FALSE;
    }
}
