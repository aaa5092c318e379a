/*
 * Predicate for an RxJava 1 filter step that lets a tutorial list through only when it has at
 * least one entry; XOR with true negates isEmpty.
 */
package com.prilenia.devices.plugins;

import com.lordemex.data.service.mios.models.info.VideoUrlResponse;

import java.util.List;

import rx.functions.Func1;

final class NonEmptyCheck<T, R> implements Func1<List<? extends VideoUrlResponse>, Boolean> {
    public static final NonEmptyCheck INSTANCE = new NonEmptyCheck();

    @Override
    public final Boolean call(List<? extends VideoUrlResponse> videoTutorials) {
        return Boolean.valueOf(videoTutorials.isEmpty() ^ true);
    }
}
