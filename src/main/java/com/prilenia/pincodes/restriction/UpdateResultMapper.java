/*
 * Maps any non-null ResultCommon from renaming a room to true without reading its contents;
 * together with UpdateErrorMapper, both success and failure become a Boolean.
 */
package com.prilenia.pincodes.restriction;

import com.lordemex.data.ezlo.hub.nma.models.pojo.ResultCommon;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class UpdateResultMapper<T, R> implements Function<ResultCommon, Boolean> {
    public static final UpdateResultMapper instance = new UpdateResultMapper();

    @Override
    public final Boolean apply(ResultCommon it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return Boolean.valueOf(true);
    }
}
