/*
 * Retypes a List<? extends VideoUrlResponse> as List<VideoUrlResponse> with the same elements in
 * order, using Kotlin's toList; it is the last mapping step of GetVideoUrlsAction.
 */
package com.lordemex.domain.usecase.info;

import com.lordemex.data.service.mios.models.info.VideoUrlResponse;

import java.util.List;

import rx.functions.Func1;

final class ToListMapper<T, R> implements Func1<List<? extends VideoUrlResponse>, List<VideoUrlResponse>> {
    public static final ToListMapper INSTANCE = new ToListMapper();

    @Override
    public final List<VideoUrlResponse> call(List<? extends VideoUrlResponse> it) {
        return kotlin.collections.CollectionsKt.toList(it);
    }
}
