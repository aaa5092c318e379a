/*
 * Binds the camera type selection screen: a SwipeRefreshLayout whose spinner follows the view
 * model's loading flag, and a RecyclerView fed from its items and itemBinding. loading sits in
 * observable slot 0 and marks dirty bit 0x4 on change, while setViewModel marks 0x1 and
 * invalidateAll marks 0x2. executeBindings clears the mask under the lock and updates the spinner
 * for any of these bits. It reapplies the list adapter settings only for 0x1 or 0x2.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.ui8.adddevice.kitdevice.KitDeviceViewModel;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

/**
 * Binds fragment_select_camera_type.xml to SelectCameraTypeBinding: it holds viewModel.
 */
public class SelectCameraTypeBindingImpl extends SelectCameraTypeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // swipeRefresh has an id but no expression, so it is found by id into bindings[1] and
        // passed to the superclass constructor, and its tag is not cleared.
        sViewsWithIds.put(R.id.swipeRefresh, 1);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /** The camera types (viewModel.items). */
    @NonNull
    private final RecyclerView mboundView2;

    /**
     * flag 0x1L: viewModel, flag 0x2L: invalidate all, flag 0x4L: viewModel.loading.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SelectCameraTypeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    /**
     * bindings holds 0 the root LinearLayout, 1 swipeRefresh and 2 the RecyclerView. The single
     * observable slot is for loading.
     */
    private SelectCameraTypeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (SwipeRefreshLayout) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (RecyclerView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
            setViewModel((KitDeviceViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable KitDeviceViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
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
        // Only whole-object notifications (BR._all) from slot 0 count. A notification carrying a
        // specific property id returns false and leaves the flags untouched.
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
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
        KitDeviceViewModel viewModel = mViewModel;
        // 0x7 is 0x4 | 0x2 | 0x1. With no view model, the spinner is stopped and slot 0 is
        // unregistered.
        if ((dirtyFlags & 0x7L) != 0) {
            updateRegistration(0, viewModel == null ? null : viewModel.loading);
            swipeRefresh.setRefreshing(viewModel != null && viewModel.loading.get());
        }
        // A loading change (0x4) misses 0x3, so toggling the spinner does not reapply the adapter.
        // Only a new view model or invalidateAll passes items and itemBinding to
        // BindingRecyclerViewAdapters.setAdapter, with the remaining adapter arguments null.
        if ((dirtyFlags & 0x3L) != 0) {
            BindingRecyclerViewAdapters.setAdapter(mboundView2, viewModel == null ? null : viewModel.itemBinding,
                    viewModel == null ? null : viewModel.items, null, null, null, null);
        }
    }
}
