/*
 * One row of the video list: the shown title, the video, and the listener to call with that video
 * when the row is chosen.
 */
package com.prilenia.ui8.videotutorial;

import com.prilenia.support.ResultListener;
import com.lordemex.data.service.mios.models.info.VideoUrlResponse;

public class VideoLinkItem
{
    public final VideoUrlResponse video;
    public final ResultListener<VideoUrlResponse> selected;
    public final String title;

    public VideoLinkItem(
        String title,
        VideoUrlResponse video,
        ResultListener<VideoUrlResponse> selected )
    {
        this.title = title;
        this.video = video;
        this.selected = selected;
    }
}
