/*
 * Screen listing several video tutorials. The URL list travels as a parcelable extra, and
 * createPresenter rebuilds it into the presenter. The presenter pushes row items back through
 * showVideoLinks into the bound list, and choosing a row opens the single-video player.
 */
package com.prilenia.ui8.videotutorial;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.homeautomation.signature.R;
import com.prilenia.databinding.VideoLinksBinding;
import com.prilenia.ui8.base.BaseActivity;
import com.lordemex.data.service.mios.models.info.VideoUrlResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VideoLinksActivity
    extends BaseActivity< VideoLinksViewModel >
    implements VideoLinksView
{
    private final VideoLinksData videoLinks = new VideoLinksData();

    public static Intent createIntent( Context context, List< VideoUrlResponse > videoUrls )
    {
        Intent intent = new Intent( context, VideoLinksActivity.class );
        // Copied into an ArrayList because this extra requires one; the elements must be
        // parcelable.
        intent.putParcelableArrayListExtra( "VIDEO_URLS", new ArrayList<>( videoUrls ) );
        return intent;
    }

    @Override
    protected VideoLinksViewModel createPresenter()
    {
        Intent i = getIntent();
        // A missing extra yields a presenter with an empty list rather than a failure.
        if ( i == null || !i.hasExtra( "VIDEO_URLS" ) )
        {
            return new VideoLinksPresenter( this, Collections.emptyList() );
        }

        ArrayList< VideoUrlResponse > videoUrls = i.getParcelableArrayListExtra( "VIDEO_URLS" );
        return new VideoLinksPresenter( this, videoUrls );
    }

    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );

        setTitle( R.string.ui8_m_video_tutorials_title );

        VideoLinksBinding binding = DataBindingUtil.setContentView(
            this, R.layout.activity_video_links_ui8 );

        binding.setViewModel( videoLinks );
    }

    @Override
    public void showVideoLinks( List< VideoLinkItem > items )
    {
        // Replaces rather than appends, so the presenter's call on every resume does not duplicate
        // rows.
        videoLinks.items.clear();
        videoLinks.items.addAll( items );
    }

    @Override
    public void openVideo( VideoUrlResponse video )
    {
        startActivity(
            VideoTutorialActivity.createIntent( this, video.title, video.videoUrlAndroid ) );
    }
}
