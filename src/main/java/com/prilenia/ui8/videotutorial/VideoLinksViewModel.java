/*
 * The list presenter's contract: lifecycle handling plus receiving the video a row selected.
 */
package com.prilenia.ui8.videotutorial;

import com.prilenia.support.ResultListener;
import com.prilenia.messaging.Presenter;
import com.lordemex.data.service.mios.models.info.VideoUrlResponse;

public interface VideoLinksViewModel
    extends
    Presenter,
    ResultListener< VideoUrlResponse >
{
}
