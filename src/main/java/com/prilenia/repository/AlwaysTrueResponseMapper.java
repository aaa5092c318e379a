/*
 * Turns any non-null response body into true without reading it, so a request that answers at all
 * counts as success; a null body fails the parameter check instead.
 */
package com.prilenia.repository;

import com.lordemex.data.ezlo.hub.nma.models.pojo.CommonRespBody;

import io.reactivex.functions.Function;

final class AlwaysTrueResponseMapper<T, R> implements Function<CommonRespBody, Boolean> {
    public static final AlwaysTrueResponseMapper INSTANCE = new AlwaysTrueResponseMapper();

    AlwaysTrueResponseMapper() {
    }

    @Override
    public final Boolean apply(CommonRespBody it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        return Boolean.TRUE;
    }
}
