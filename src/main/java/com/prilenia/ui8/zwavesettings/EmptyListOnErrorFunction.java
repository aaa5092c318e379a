/*
 * RxJava error-mapping function that turns any Throwable into an empty parameter list, so a stream
 * using it emits an empty list instead of failing; one shared stateless instance is exposed.
 */
package com.prilenia.ui8.zwavesettings;

import io.reactivex.functions.Function;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

final class EmptyListOnErrorFunction<T, R> implements Function<Throwable, List<? extends ZwaveParameterItemViewData>> {
    public static final EmptyListOnErrorFunction INSTANCE = new EmptyListOnErrorFunction();

    EmptyListOnErrorFunction() {
    }

    @Override
    public final List<ZwaveParameterItemViewData> apply(Throwable t) {
        Intrinsics.checkNotNullParameter(t, "it");
        return CollectionsKt.emptyList();
    }
}
