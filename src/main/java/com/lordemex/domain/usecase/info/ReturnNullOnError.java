/*
 * onErrorReturn handler that replaces any error with a null list; the next step in
 * GetVideoUrlsAction treats that null as an empty result.
 */
package com.lordemex.domain.usecase.info;

import com.lordemex.data.service.mios.models.info.VideoUrlResponse;

import java.util.List;

import rx.functions.Func1;

final class ReturnNullOnError<T, R> implements Func1<Throwable, List<VideoUrlResponse>> {
    public static final ReturnNullOnError INSTANCE = new ReturnNullOnError();

    @Override
    public final List<VideoUrlResponse> call(Throwable throwable) {
        return null;
    }
}
