package com.prilenia.ui8.videotutorial;

import com.lordemex.data.service.mios.models.info.VideoUrlResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the tutorial videos that belong to one device kit.
 */
public final class VideoLinksUtils {

    private VideoLinksUtils() {
    }

    /**
     * The videos naming the kit pkKitDevice, or listing model among their models; model may be
     * null. The order of the given list is kept.
     */
    public static List<VideoUrlResponse> getVideos(List<VideoUrlResponse> videos, int pkKitDevice, String model) {
        List<VideoUrlResponse> result = new ArrayList<>();
        for (VideoUrlResponse video : videos) {
            boolean kitMatches = video.pkKitDevice != null && video.pkKitDevice == pkKitDevice;
            boolean modelMatches = model != null && video.models != null && video.models.contains(model);
            if (kitMatches || modelMatches) {
                result.add(video);
            }
        }
        return result;
    }
}
