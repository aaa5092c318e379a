/*
 * Plays one video tutorial whose title and URL arrive as intent extras. onCreate sets the title,
 * binds the layout and puts the URL into the view model with loading on. The activity is also the
 * view model's player host, so prepare and error events come back here. Preparing clears loading,
 * starts playback and anchors the controller; an error stops playback, clears loading and shows a
 * message.
 */
package com.prilenia.ui8.videotutorial;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.databinding.DataBindingUtil;

import com.homeautomation.signature.R;
import com.prilenia.databinding.VideoTutorialBinding2;
import com.prilenia.messaging.Presenter;
import com.prilenia.ui8.base.BaseActivity;

public class VideoTutorialActivity
    extends BaseActivity
    implements VideoPlayerHost
{
    private final VideoTutorialViewModel viewModel = new VideoTutorialViewModel( this );
    private VideoView videoView;
    private MediaController mediaController;

    public static Intent createIntent( Context context, String videoTitle, String videoUrl )
    {
        Intent intent = new Intent( context, VideoTutorialActivity.class );
        intent.putExtra( "VIDEO_URL", videoUrl );
        intent.putExtra( "VIDEO_TITLE", videoTitle );
        return intent;
    }

    private CharSequence getVideoTitle()
    {
        Intent i = getIntent();
        // Missing extras give an empty title or URL rather than null.
        if ( i == null || !i.hasExtra( "VIDEO_TITLE" ) )
        {
            return "";
        }
        else
        {
            return i.getStringExtra( "VIDEO_TITLE" );
        }
    }

    private String getVideoUrl()
    {
        Intent i = getIntent();
        if ( i == null || !i.hasExtra( "VIDEO_URL" ) )
        {
            return "";
        }
        else
        {
            return i.getStringExtra( "VIDEO_URL" );
        }
    }

    @Override
    public void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );

        setTitle( getVideoTitle() );

        VideoTutorialBinding2 binding = DataBindingUtil.setContentView(
            this, R.layout.activity_video_tutorial_ui8 );

        // Kept so the player callbacks can anchor the controller and stop playback.
        this.videoView = binding.videoView;

        // Runs before the view model is bound, so the first binding already sees the URL and the
        // loading state.
        preparePlayback();

        binding.setViewModel( viewModel );
    }

    private void preparePlayback()
    {
        viewModel.url.set( getVideoUrl() );
        viewModel.isLoading.set( true /* isLoading */ );
    }

    /**
     * Implements {@link VideoPlayerHost#obtainMediaController()}, creating the controller on first use.
     *
     * @see VideoPlayerHost#obtainMediaController()
     */
    @Override
    public MediaController obtainMediaController()
    {
        if ( mediaController == null )
        {
            // The second argument turns off the fast-forward and rewind buttons.
            mediaController = new MediaController( this, false );
        }
        return mediaController;
    }

    @Override
    public void onPrepared( MediaPlayer mp )
    {
        viewModel.isLoading.set( false );
        mp.start();

        // Anchoring needs both the view and a controller already created through
        // obtainMediaController.
        if ( videoView != null && mediaController != null )
        {
            mediaController.setAnchorView( videoView );
        }
    }

    @Override
    public boolean onError( MediaPlayer mp, int what, int extra )
    {
        mp.stop();

        if ( videoView != null )
        {
            videoView.stopPlayback();
        }
        viewModel.isLoading.set( false );

        showMessage( R.string.error );

        // Returning true reports the error as handled, so the video view shows no error dialog of
        // its own.
        return true;
    }

    @Override
    protected Presenter createPresenter()
    {
        return null;
    }
}
