/*
 * Shows an AddDeviceItem's name and subtitle and forwards taps on the row. setViewModel stores the
 * item, sets bit 0x1 and requests a rebind. executeBindings re-registers observation of the item's
 * name and subtitle in local slots 0 and 1, sets both texts from their get() values and replaces
 * the click listener. When either observed value changes, onFieldChange sets bit 0x4 and the base
 * class schedules another pass that rereads both.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.support.ResultListener;
import com.prilenia.ui8.adddevice.item.AddDeviceItem;

/**
 * Binds item_search_device.xml: the device's name and subtitle, and a tap hands the item to its owner while the owner is alive.
 */
public class ItemSearchDeviceBindingImpl extends ItemSearchDeviceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.name, 1);
        // name and subtitle take bindings slots 1 and 2; the root LinearLayout is slot 0, so
        // mapBindings below asks for three slots.
        sViewsWithIds.put(R.id.subtitle, 2);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * flag 0x1L: viewModel, flag 0x2L: invalidate all, flag 0x4L: an observed field of viewModel.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemSearchDeviceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemSearchDeviceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots are reserved: 0 for name and 1 for subtitle.
        super(bindingComponent, root, 2
                , (TextView) bindings[1]
                , (TextView) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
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
            setViewModel((AddDeviceItem) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable AddDeviceItem viewModel) {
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
        // A change in either slot sets the same bit 0x4; returning true tells the base class that
        // a rebind is needed.
        synchronized (this) {
            mDirtyFlags |= 0x4L;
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
        AddDeviceItem viewModel = mViewModel;
        // Mask 0x7 joins a new item, an invalidate-all and an observed change, so every dirty
        // reason rebuilds the whole row.
        if ((dirtyFlags & 0x7L) != 0) {
            // Re-registering on each pass moves observation to the current item's fields, and
            // drops it when the item is null.
            updateRegistration(0, viewModel == null ? null : viewModel.name);
            updateRegistration(1, viewModel == null ? null : viewModel.subtitle);
            // With a non-null item, name and subtitle are dereferenced directly, so both must be
            // present on it.
            name.setText(viewModel == null ? null : viewModel.name.get());
            subtitle.setText(viewModel == null ? null : viewModel.subtitle.get());
            // Without an item the listener is removed; otherwise the lambda captures this pass's
            // item.
            mboundView0.setOnClickListener(viewModel == null ? null : view -> {
                // owner is read on each tap rather than at bind time; a null reference or an empty
                // get() makes the tap do nothing.
                ResultListener<AddDeviceItem> owner = viewModel.owner == null ? null : viewModel.owner.get();
                if (owner != null) {
                    owner.onReceived(viewModel);
                }
            });
        }
    }
}
