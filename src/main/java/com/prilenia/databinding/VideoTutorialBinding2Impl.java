/*
 * Drives a video player layout from a VideoTutorialViewModel. The model's url plays in the
 * VideoView, and its host takes the player's prepared and error callbacks and supplies the media
 * controller. Its isLoading flag shows or hides the progress bar. isLoading and url are watched as
 * local fields 0 and 1, so their changes arrive through onFieldChange. Each source of change sets
 * its own bit, and executeBindings redoes only the sections whose mask overlaps the bits taken at
 * the start of the pass.
 */
package com.prilenia.databinding;

import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.VideoView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import com.homeautomation.signature.BR;
import com.prilenia.support.binding.ViewBindingAdapters;
import com.prilenia.ui8.videotutorial.VideoPlayerHost;
import com.prilenia.ui8.videotutorial.VideoTutorialViewModel;

/**
 * Binds activity_video_tutorial_ui8.xml: the video view plays viewModel.url and reports to
 * viewModel.host, and the progress bar shows while viewModel.isLoading is set.
 */
public class VideoTutorialBinding2Impl extends VideoTutorialBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // No ids are listed, so all three views are found by their binding tags: the root at 0,
        // the video view at 1 and the progress bar at 2.
        sViewsWithIds = null;
    }

    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final ProgressBar mboundView2;

    /**
     * flag 0x1L: viewModel.isLoading, flag 0x2L: viewModel.url, flag 0x4L: viewModel,
     * flag 0x8L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public VideoTutorialBinding2Impl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private VideoTutorialBinding2Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields, one for each observable watched: isLoading and url.
        super(bindingComponent, root, 2, (VideoView) bindings[1]);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // videoView is assigned by the superclass constructor from bindings[1], so its tag is
        // cleared through the inherited field.
        this.videoView.setTag(null);
        this.mboundView2 = (ProgressBar) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 lies in all three masks used by executeBindings (0xd, 0xe and 0xc), so a
            // full invalidation refreshes every view.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((VideoTutorialViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable VideoTutorialViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x4 is also in all three masks, so a new model rewires the listeners and rereads
            // both observables, which moves the registrations to the new model's fields.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Runs when a registered observable changes; localFieldId is the slot given to
        // updateRegistration. Slot 0 marks only the loading state dirty and slot 1 only the url,
        // and returning true requests a rebind.
        switch (localFieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            case 1:
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VideoTutorialViewModel model = this.viewModel;
        boolean loading = false;
        String url = null;
        VideoPlayerHost host = null;

        // 0xd is 0x1 | 0x4 | 0x8: loading, model or full invalidation. Example: after a url change
        // only 0x2 is set, 0x2 & 0xd is 0, and the progress bar is left alone.
        if ((dirtyFlags & 0xdL) != 0) {
            ObservableBoolean loadingField = model != null ? model.isLoading : null;
            // Moves slot 0 to the current field; a null field drops the watch on the previous
            // model's field.
            updateRegistration(0, loadingField);
            // A missing model or field counts as not loading.
            loading = loadingField != null && loadingField.get();
        }
        // 0xe is 0x2 | 0x4 | 0x8: url, model or full invalidation.
        if ((dirtyFlags & 0xeL) != 0) {
            ObservableField<String> urlField = model != null ? model.url : null;
            updateRegistration(1, urlField);
            url = urlField != null ? urlField.get() : null;
        }
        // 0xc is 0x4 | 0x8, so the listeners are rewired only for a new model or a full
        // invalidation, never when an observable fires. The host is passed as both the prepared
        // and the error listener.
        if ((dirtyFlags & 0xcL) != 0) {
            host = model != null ? model.host : null;
            this.videoView.setOnPreparedListener(host);
            this.videoView.setOnErrorListener(host);
            // With no host, the controller is removed along with both listeners.
            this.videoView.setMediaController(host != null ? host.obtainMediaController() : null);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Uses the loading value computed above; both sections share the 0xd mask, so that
            // value is always current here.
            ViewBindingAdapters.setVisible(this.mboundView2, loading);
        }
        // A new address starts a new playback; an empty one leaves the view without a source.
        if ((dirtyFlags & 0xeL) != 0 && !TextUtils.isEmpty(url)) {
            this.videoView.setVideoURI(Uri.parse(url));
        }
    }
}
