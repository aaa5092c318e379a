/*
 * Keeps the video tutorial entries that belong to one device and preserves input order. The
 * presenter builds one filter per request and uses it both to map the stream and to look up the
 * product guide.
 */
package com.prilenia.devices.plugins;

import com.lordemex.data.service.mios.models.info.VideoUrlResponse;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class VideoUrlMatchFilter extends Lambda<List<? extends VideoUrlResponse>> implements Function1<List<? extends VideoUrlResponse>, List<? extends VideoUrlResponse>> {
    final String deviceId;
    final String model;

    public final List<VideoUrlResponse> invoke(List<? extends VideoUrlResponse> videoTutorials) {
        ArrayList filtered = new ArrayList();
        for (Object element : videoTutorials) {
            VideoUrlResponse it = (VideoUrlResponse) element;
            // pkKitDevice is turned into text with String.valueOf, so a key 12 matches deviceId
            // "12". If the key does not match, the entry is kept when its models list contains
            // model; an entry with null models can match only by key.
            if ((Intrinsics.areEqual(String.valueOf(it.pkKitDevice), this.deviceId) ? 1 : 0) != 0) {
                filtered.add(element);
            } else if (it.models != null && it.models.contains(this.model)) {
                filtered.add(element);
            }
        }
        return filtered;
    }

    VideoUrlMatchFilter(String deviceId, String model) {
        super(1);
        this.deviceId = deviceId;
        this.model = model;
    }
}
