/*
 * Turns the video list into row items for the view and opens whichever video a row reports as
 * selected. The presenter is each row's result listener, so a row selection comes back through
 * onReceived.
 */
package com.prilenia.ui8.videotutorial;

import com.prilenia.support.ResultListener;
import com.prilenia.messaging.BasePresenter;
import com.lordemex.data.service.mios.models.info.VideoUrlResponse;

import java.util.Collections;
import java.util.List;

import rx.Observable;

class VideoLinksPresenter
    extends BasePresenter< VideoLinksView >
    implements VideoLinksViewModel
{
    private final List<VideoUrlResponse> videoUrls;

    VideoLinksPresenter( VideoLinksView view, List<VideoUrlResponse> videoUrls )
    {
        super( view );
        this.videoUrls = videoUrls;
    }

    @Override
    public void resume()
    {
        super.resume();
        // Runs on every resume, rebuilding the rows from the same list each time.
        view.showVideoLinks( toLinkItems( videoUrls, this ) );
    }

    @Override
    public void onReceived( VideoUrlResponse model )
    {
        view.openVideo( model );
    }

    private static List< VideoLinkItem > toLinkItems(
        Iterable< VideoUrlResponse > videoUrls,
        ResultListener< VideoUrlResponse > listener )
    {
        // Null entries are dropped; each row's title is the video's own title.
        return Observable
            .from( videoUrls )
            .filter( v -> v != null )
            .map( video -> new VideoLinkItem( video.title, video, listener ) )
            .toList()
            .toBlocking()
            .firstOrDefault( Collections.emptyList() );
    }
}
