/*
 * Maps any non-null Boolean to true, so the use case result it follows only signals success;
 * callers share its single INSTANCE.
 */
package com.prilenia.repository;

import io.reactivex.functions.Function;

final class AlwaysTrueMapper<T, R> implements Function<Boolean, Boolean> {
    public static final AlwaysTrueMapper INSTANCE = new AlwaysTrueMapper();

    AlwaysTrueMapper() {
    }

    @Override
    public final Boolean apply(Boolean it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        return Boolean.TRUE;
    }
}
