/*
 * Maps any non-null ResultCommon from room deletion to true without reading its contents; together
 * with DeleteErrorMapper, both success and failure become a Boolean.
 */
package com.prilenia.pincodes.restriction;

import com.lordemex.data.ezlo.hub.nma.models.pojo.ResultCommon;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class DeleteResultMapper<T, R> implements Function<ResultCommon, Boolean> {
    public static final DeleteResultMapper instance = new DeleteResultMapper();

    @Override
    public final Boolean apply(ResultCommon it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return Boolean.valueOf(true);
    }
}
