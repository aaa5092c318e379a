/*
 * Connects a list layout to a VideoLinksData view model. The root LinearLayout, a toolbar and a
 * RecyclerView are pulled from the inflated tree, and the model's items, drawn through its
 * itemBinding, become the list's adapter. setViewModel and invalidateAll raise bits in mDirtyFlags
 * and ask for a rebind. The next executeBindings pass takes and clears those bits under the lock,
 * then hands the list to the adapter library. Nothing is observed, so the list is set again only
 * after a new model or a full invalidation.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.ui8.videotutorial.VideoLinksData;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

/**
 * Binds activity_video_links_ui8.xml: the view model's video rows into the list.
 */
public class VideoLinksBindingImpl extends VideoLinksBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // The toolbar and list are found by id and stored at indexes 1 and 2 of the bindings
        // array; the root fills index 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final RecyclerView recyclerView;

    /**
     * flag 0x1L: viewModel, flag 0x2L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public VideoLinksBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once and returns the three views (root, toolbar, list) for
        // the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private VideoLinksBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means this binding registers no observables, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0, (Toolbar) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's tag is cleared before setRootTag below stores this binding on the root.
        this.mboundView0.setTag(null);
        this.recyclerView = (RecyclerView) bindings[2];
        setRootTag(root);
        // Queues the first pass, which finds a null model and skips the list until setViewModel
        // supplies one.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR, so a full invalidation replaces any pending bits;
            // bit 0x2 alone already passes the 0x3 mask in executeBindings.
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
        if (BR.viewModel == variableId) {
            // The cast throws ClassCastException when a non-null value of another type is passed
            // under BR.viewModel.
            setViewModel((VideoLinksData) variable);
            return true;
        }
        // False tells the caller that this layout has no variable with that id.
        return false;
    }

    @Override
    public void setViewModel(@Nullable VideoLinksData viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // The flag is set under the same lock that executeBindings holds while it reads and
            // zeroes the flags, so a bit set during a pass waits for the next one.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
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
        VideoLinksData viewModel = mViewModel;
        // Example: setViewModel sets 0x1, and 0x1 & 0x3 is nonzero, so the adapter is applied.
        // With a null model the call is skipped and the list keeps whatever adapter it had.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            // The trailing nulls pass no custom adapter or extra options, so the library supplies
            // its own adapter.
            BindingRecyclerViewAdapters.setAdapter(recyclerView, viewModel.itemBinding, viewModel.items, null, null, null, null);
        }
    }
}
