/*
 * Abstract binding for a video tutorial layout that exposes its video view and holds a tutorial
 * view model set through an abstract setter.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.VideoView;

import androidx.databinding.ViewDataBinding;

import com.prilenia.ui8.videotutorial.VideoTutorialViewModel;

public abstract class VideoTutorialBinding2 extends ViewDataBinding {

    protected VideoTutorialViewModel viewModel;

    public final VideoView videoView;

    protected VideoTutorialBinding2(Object bindingComponent, View root, int localFieldCount, VideoView videoView) {
        super(bindingComponent, root, localFieldCount);

        this.videoView = videoView;
    }

    public abstract void setViewModel(VideoTutorialViewModel viewModel);
}
