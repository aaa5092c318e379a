/*
 * Error fallback that discards the Throwable and yields false, so a failed firmware lookup reads
 * as no new firmware.
 */
package com.prilenia.repository;

import io.reactivex.functions.Function;

final class ReturnFalseMapper<T, R> implements Function<Throwable, Boolean> {
    public static final ReturnFalseMapper INSTANCE = new ReturnFalseMapper();

    ReturnFalseMapper() {
    }

    @Override
    public final Boolean apply(Throwable it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        return Boolean.FALSE;
    }
}
