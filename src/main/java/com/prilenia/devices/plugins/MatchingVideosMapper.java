/*
 * Adapts VideoUrlMatchFilter to an RxJava 1 map step, so a stream of tutorial lists emits only the
 * entries that match the filter's device id or model, in input order.
 */
package com.prilenia.devices.plugins;

import com.lordemex.data.service.mios.models.info.VideoUrlResponse;

import java.util.List;

import rx.functions.Func1;

final class MatchingVideosMapper<T, R> implements Func1<List<VideoUrlResponse>, List<? extends VideoUrlResponse>> {
    final VideoUrlMatchFilter videoUrlFilter;

    @Override
    public final List<VideoUrlResponse> call(List<VideoUrlResponse> list) {
        VideoUrlMatchFilter videoUrlMatchFilter = this.videoUrlFilter;
        return videoUrlMatchFilter.invoke(list);
    }

    MatchingVideosMapper(VideoUrlMatchFilter videoUrlMatchFilter) {
        this.videoUrlFilter = videoUrlMatchFilter;
    }
}
