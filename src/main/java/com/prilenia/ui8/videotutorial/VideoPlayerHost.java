/*
 * What the video view model's owner provides: player prepare and error callbacks plus a media
 * controller.
 */
package com.prilenia.ui8.videotutorial;

import android.media.MediaPlayer;
import android.widget.MediaController;

public interface VideoPlayerHost
    extends
    MediaPlayer.OnPreparedListener,
    MediaPlayer.OnErrorListener
{
    MediaController obtainMediaController();
}
