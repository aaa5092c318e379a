/*
 * Declares the binding type for one video link row. It holds the bound VideoLinkItem, which the
 * shown implementation writes in setViewModel, and exposes it through getViewModel. The static
 * inflate and bind methods create or attach a binding for the video_link_list_item_ui8 layout,
 * using DataBindingUtil's default component when none is given.
 */
package com.prilenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.homeautomation.signature.R;
import com.prilenia.ui8.videotutorial.VideoLinkItem;

/**
 * The binding of video_link_list_item_ui8.xml: its views with ids and the variables viewModel.
 */
public abstract class VideoLinkListItemUi8Binding extends ViewDataBinding {

    @Bindable
    protected VideoLinkItem mViewModel;

    protected VideoLinkListItemUi8Binding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable VideoLinkItem viewModel);

    @Nullable
    public VideoLinkItem getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static VideoLinkListItemUi8Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VideoLinkListItemUi8Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // Inflates through the binding library so the returned object is this layout's binding.
        // attachToRoot decides whether root becomes the new view's parent.
        return ViewDataBinding.<VideoLinkListItemUi8Binding>inflateInternal(inflater, R.layout.video_link_list_item_ui8, root, attachToRoot, component);
    }

    @NonNull
    public static VideoLinkListItemUi8Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VideoLinkListItemUi8Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no root and no attaching, the caller must add the returned root view to a parent
        // itself.
        return ViewDataBinding.<VideoLinkListItemUi8Binding>inflateInternal(inflater, R.layout.video_link_list_item_ui8, null, false, component);
    }

    public static VideoLinkListItemUi8Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static VideoLinkListItemUi8Binding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an already inflated view of this layout, casting the library's result to this
        // type.
        return (VideoLinkListItemUi8Binding) ViewDataBinding.bind(component, view, R.layout.video_link_list_item_ui8);
    }
}
