/*
 * Filter predicate that passes only non-empty video lists; it calls isEmpty on a non-null list,
 * which GetVideoUrlsAction ensures by mapping null to an empty list first.
 */
package com.lordemex.domain.usecase.info;

import com.lordemex.data.service.mios.models.info.VideoUrlResponse;

import java.util.List;

import rx.functions.Func1;

final class IsNotEmptyMapper<T, R> implements Func1<List<? extends VideoUrlResponse>, Boolean> {
    public static final IsNotEmptyMapper INSTANCE = new IsNotEmptyMapper();

    @Override
    public final Boolean call(List<? extends VideoUrlResponse> it) {
        return !it.isEmpty();
    }
}
