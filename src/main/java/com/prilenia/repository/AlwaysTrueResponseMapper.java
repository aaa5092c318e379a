package com.prilenia.repository;

import com.lordemex.data.ezlo.hub.nma.models.pojo.CommonRespBody;

import i.a.h0.n_2;

/**
 * Any response body counts as success; its contents are never looked at.
 */
final class AlwaysTrueResponseMapper<T, R> implements n_2<CommonRespBody, Boolean> {
    public static final AlwaysTrueResponseMapper INSTANCE = new AlwaysTrueResponseMapper();

    AlwaysTrueResponseMapper() {
    }

    @Override
    public final Boolean apply(CommonRespBody it) {
        kotlin.c0.e.l_2.e(it, "it");
        return Boolean.TRUE;
    }
}
