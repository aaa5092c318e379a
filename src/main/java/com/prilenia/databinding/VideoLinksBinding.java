/*
 * Declares the binding type for the video links screen, activity_video_links_ui8. It keeps the
 * layout's toolbar, set once through the constructor, and holds the bound VideoLinksData,
 * returning it from getViewModel. Static inflate and bind methods create or attach a binding for
 * that layout, falling back to DataBindingUtil's default component when none is passed.
 */
package com.prilenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.homeautomation.signature.R;
import com.prilenia.ui8.videotutorial.VideoLinksData;

/**
 * The binding of activity_video_links_ui8.xml: its views with ids and the variables viewModel.
 */
public abstract class VideoLinksBinding extends ViewDataBinding {

    /**
     * Final and set only in the constructor, so it names the same Toolbar for the binding's whole
     * life.
     */
    @NonNull
    public final Toolbar toolbar;

    /**
     * Starts as null and is returned as is by getViewModel.
     */
    @Bindable
    protected VideoLinksData mViewModel;

    protected VideoLinksBinding(Object _bindingComponent, View _root, int _localFieldCount, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(@Nullable VideoLinksData viewModel);

    @Nullable
    public VideoLinksData getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static VideoLinksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VideoLinksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // attachToRoot chooses whether the inflated screen is added to root or only sized against
        // it.
        return ViewDataBinding.<VideoLinksBinding>inflateInternal(inflater, R.layout.activity_video_links_ui8, root, attachToRoot, component);
    }

    @NonNull
    public static VideoLinksBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VideoLinksBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes no root and no attaching, so the caller must place the returned root view.
        return ViewDataBinding.<VideoLinksBinding>inflateInternal(inflater, R.layout.activity_video_links_ui8, null, false, component);
    }

    public static VideoLinksBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static VideoLinksBinding bind(@NonNull View view, @Nullable Object component) {
        return (VideoLinksBinding) ViewDataBinding.bind(component, view, R.layout.activity_video_links_ui8);
    }
}
