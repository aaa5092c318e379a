/*
 * Bindable state for the player screen: the video URL, whether loading is shown, which starts
 * true, and the host that receives player callbacks.
 */
package com.prilenia.ui8.videotutorial;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

public class VideoTutorialViewModel
{
    public final ObservableBoolean isLoading = new ObservableBoolean( true );
    public final ObservableField< String > url = new ObservableField<>( "" );

    public final VideoPlayerHost host;

    public VideoTutorialViewModel( VideoPlayerHost host )
    {
        this.host = host;
    }
}
