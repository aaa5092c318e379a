package com.prilenia.devices.plugins;

import com.lordemex.data.service.mios.models.info.VideoUrlResponse;

import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class AndroidUrlFilter extends Lambda<List<? extends VideoUrlResponse>> implements Function1<List<? extends VideoUrlResponse>, List<? extends VideoUrlResponse>> {
    public static final AndroidUrlFilter INSTANCE = new AndroidUrlFilter();

    AndroidUrlFilter() {
        super(1);
    }

    /**
     * Entries with a null videoUrlAndroid are dropped. Non-null ones are kept only when they are not
     * blank, and input order is preserved.
     */
    public final List<VideoUrlResponse> invoke(List<? extends VideoUrlResponse> videoTutorials) {
        ArrayList filtered = new ArrayList();
        for (Object element : videoTutorials) {
            String videoUrlAndroid = ((VideoUrlResponse) element).videoUrlAndroid;
            if (((videoUrlAndroid != null && !StringsKt.isBlank(videoUrlAndroid)) ? 1 : 0) != 0) {
                filtered.add(element);
            }
        }
        return filtered;
    }
}
