/*
 * Connects the scenes-of-device layout to a presenter and a list view model without observing any
 * LiveData, so it rebinds only when a setter or invalidateAll raises a dirty bit. setVm sets 0x1
 * and setViewModel sets 0x2. executeBindings takes the bits under the lock and rebuilds the list
 * adapter from the view model's item binding and items when 0x2 or a full invalidate is set. It
 * resets the add button's listener when 0x1 or a full invalidate is set. The two inputs are
 * independent, so setting one never redoes the other's work.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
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
import com.prilenia.ui8.devices.scenes.SceneListViewModel;
import com.prilenia.ui8.devices.scenes.ScenesPresenter;
import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

/**
 * Binds activity_scenes_of_device_ui8.xml: it holds vm and viewModel and fills scenesList from viewModel's items.
 * The toolbar's add button asks vm to check the scene permissions, which opens a new scene.
 */
public class ActivityScenesOfDeviceUi8BindingImpl extends ActivityScenesOfDeviceUi8Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.buttonBack, 2);
        // Indices must match the casts in the private constructor: toolbar 1, back 2, list 3. Slot
        // 0 is the root and slot 4 the tagged add button, so mapBindings is asked for five slots.
        sViewsWithIds.put(R.id.scenesList, 3);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView4;

    /**
     * flag 0x1L: vm, flag 0x2L: viewModel, flag 0x4L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityScenesOfDeviceUi8BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityScenesOfDeviceUi8BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing is observed, so onFieldChange rejects every change.
        super(bindingComponent, root, 0, (ImageView) bindings[2], (RecyclerView) bindings[3], (Toolbar) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
        // Handles the viewModel id; every other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((SceneListViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable ScenesPresenter vm) {
        this.mVm = vm;
        synchronized (this) {
            // Bit 0x1 makes the next executeBindings replace the add button's listener.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable SceneListViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x2 makes the next executeBindings rebuild the list adapter.
            mDirtyFlags |= 0x2L;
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
            // Snapshot and clear under the lock, so bits raised while binding runs are kept for
            // the next pass.
            mDirtyFlags = 0;
        }
        // The list object stays the same for the view model's life; the adapter follows its changes.
        if ((dirtyFlags & 0x6L) != 0) {
            // 0x6 covers viewModel 0x2 and invalidate 0x4, so a change to vm alone (0x1) leaves
            // the adapter alone.
            SceneListViewModel viewModel = mViewModel;
            // With a null view model, both the item binding and the items passed here are null.
            BindingRecyclerViewAdapters.setAdapter(scenesList,
                    BindingCollectionAdapters.toItemBinding(viewModel != null ? viewModel.getItemBinding() : null),
                    viewModel != null ? viewModel.getItems() : null, null, null, null, null);
        }
        // 0x5 is vm 0x1 plus invalidate 0x4.
        if ((dirtyFlags & 0x5L) != 0) {
            ScenesPresenter vm = mVm;
            // The lambda captures the local vm, so a later setVm takes effect only after the next
            // rebind replaces the listener. With no presenter the listener is removed.
            mboundView4.setOnClickListener(vm == null ? null : view -> vm.checkScenePermissions());
        }
    }
}
