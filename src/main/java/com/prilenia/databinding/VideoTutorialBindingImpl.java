/*
 * Fills a list layout from a VideoLinksData handler: the handler's items, rendered through its
 * itemBinding, become the adapter of tutorialList. setHandler stores the handler, raises bit 0x1
 * and requests a rebind, and executeBindings then clears the bits under the lock and applies the
 * adapter. No observables are registered, so the list changes only with a new handler or a full
 * invalidation.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.ui8.videotutorial.VideoLinksData;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

/**
 * Binds activity_video_tutorial_ui8.xml to VideoTutorialBinding: handler's video rows (items through
 * itemBinding) into tutorialList.
 */
public class VideoTutorialBindingImpl extends VideoTutorialBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the list is found by id, at index 1; the root LinearLayout fills index 0.
        sViewsWithIds.put(R.id.tutorialList, 1);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * flag 0x1L: handler, flag 0x2L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public VideoTutorialBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root and the list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private VideoTutorialBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, which matches the constant false of onFieldChange. The list reaches
        // the superclass's tutorialList field.
        super(bindingComponent, root, 0, (RecyclerView) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits; 0x2 falls inside the 0x3 mask that executeBindings reads.
            mDirtyFlags = 0x2L;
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
        if (BR.handler == variableId) {
            // A value of another type under BR.handler fails this cast with ClassCastException.
            setHandler((VideoLinksData) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setHandler(@Nullable VideoLinksData handler) {
        this.handler = handler;
        synchronized (this) {
            // The bit is set under the lock that executeBindings holds while it reads and zeroes
            // the flags, so a bit set during a pass waits for the next one.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VideoLinksData handler = this.handler;
        // Example: a fresh binding holds 0x2 from invalidateAll. With no handler yet, that pass
        // clears the bit and skips the list, and a later setHandler raises 0x1 for a second pass
        // that sets the adapter.
        if ((dirtyFlags & 0x3L) != 0 && handler != null) {
            BindingRecyclerViewAdapters.setAdapter(tutorialList, handler.itemBinding, handler.items, null, null, null, null);
        }
    }
}
