/*
 * What the list presenter drives: showing the rows and opening one chosen video.
 */
package com.prilenia.ui8.videotutorial;

import com.prilenia.messaging.BaseView;
import com.lordemex.data.service.mios.models.info.VideoUrlResponse;

import java.util.List;

public interface VideoLinksView
    extends
    BaseView
{
    void showVideoLinks( List< VideoLinkItem > videoLinkItems );

    void openVideo( VideoUrlResponse video );
}
