/*
 * Binds an InstallPluginViewModel, set as listViewModel, to two recycler views. Its items list
 * goes into deviceList with itemAdapter as the item binding, and its buttons list goes into the
 * second recycler view with buttonAdapter. Each list is an observed local field (items 0, buttons
 * 1), so a change in one sets only its flag and rebuilds only that list's adapter. A new model or
 * invalidateAll rebuilds both.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.ui8.adddevice.h.f.installplugin.InstallPluginViewModel;

import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

/**
 * Binds item_add_device_step_template5.xml to DeviceListBinding3: the list view model's rows fill
 * the list, its buttons the button list below it.
 */
public class DeviceListBinding3Impl extends DeviceListBinding3 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only deviceList is found by id; the root and the button list at slot 2 are found by
        // their tags.
        sViewsWithIds.put(R.id.deviceList, 1);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /** The step's buttons. */
    @NonNull
    private final RecyclerView mboundView2;

    /**
     * flag 0x1L: listViewModel, flag 0x2L: invalidate all, flag 0x4L: listViewModel.items, flag
     * 0x8L: listViewModel.buttons.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DeviceListBinding3Impl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0, deviceList at 1 and the button list at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private DeviceListBinding3Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields, one per list.
        super(bindingComponent, root, 2, (RecyclerView) bindings[1]);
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
        if (BR.listViewModel == variableId) {
            // The cast is unchecked, so a value of another type for this id throws
            // ClassCastException.
            setListViewModel((com.prilenia.ui8.adddevice.h.f.installplugin.InstallPluginViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setListViewModel(@Nullable com.prilenia.ui8.adddevice.h.f.installplugin.InstallPluginViewModel listViewModel) {
        this.listViewModel = listViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.listViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is listViewModel.items (flag 0x4L), field 1 listViewModel.buttons (flag 0x8L).
        if (localFieldId < 0 || localFieldId > 1) {
            return false;
        }
        synchronized (this) {
            // Returning true tells the base class the change was handled and a rebind is needed.
            mDirtyFlags |= 0x4L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once, so both branches see the same model.
        InstallPluginViewModel viewModel = listViewModel;
        // 0x7 covers a new model, invalidate all or an items change.
        if ((dirtyFlags & 0x7L) != 0) {
            ObservableList items = viewModel == null ? null : viewModel.items;
            // Registering the list routes its changes to onFieldChange with id 0; passing null
            // drops the previous model's list.
            updateRegistration(0, items);
            // Without a model there is no itemAdapter, so the list is left as it is.
            if (viewModel != null) {
                BindingRecyclerViewAdapters.setAdapter(deviceList, BindingCollectionAdapters.toItemBinding(viewModel.itemAdapter), items, null, null, null, null);
            }
        }
        // 0xb is 0x8 | 0x2 | 0x1: a buttons change, invalidate all or a new model; an items change
        // alone skips this branch.
        if ((dirtyFlags & 0xbL) != 0) {
            ObservableList buttons = viewModel == null ? null : viewModel.buttons;
            updateRegistration(1, buttons);
            if (viewModel != null) {
                // The trailing nulls leave the remaining adapter settings to the library.
                BindingRecyclerViewAdapters.setAdapter(mboundView2, BindingCollectionAdapters.toItemBinding(viewModel.buttonAdapter), buttons, null, null, null, null);
            }
        }
    }
}
