package com.prilenia.devices.plugins;

import com.lordemex.data.service.mios.models.info.ProductGuide;
import com.lordemex.data.service.mios.models.info.VideoUrlResponse;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Returns the productGuide of the first entry of the filtered list. It
 * returns null when that gives no entry or the entry has no guide.
 */
final class FirstProductGuideExtractor extends Lambda<ProductGuide> implements Function1<List<? extends VideoUrlResponse>, ProductGuide> {
    final VideoUrlMatchFilter videoUrlFilter;

    public final ProductGuide invoke(List<? extends VideoUrlResponse> videoTutorials) {
        VideoUrlResponse urlResponse = kotlin.collections.CollectionsKt.firstOrNull(this.videoUrlFilter.invoke(videoTutorials));
        return urlResponse != null ? urlResponse.productGuide : null;
    }

    FirstProductGuideExtractor(VideoUrlMatchFilter videoUrlMatchFilter) {
        super(1);
        this.videoUrlFilter = videoUrlMatchFilter;
    }
}
