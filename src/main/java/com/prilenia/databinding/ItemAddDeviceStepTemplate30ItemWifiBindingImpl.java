/*
 * Shows one AccessPointItemViewModel in a row: its ssid observable fills the text, its checked
 * observable sets the radio button, and a tap on the row hands the item's access point to its
 * click listener. Both observables are registered, in slots 0 and 1, so a change to either one
 * marks the row dirty, and the next executeBindings rewrites every view. Setters and callbacks
 * only set bits in mDirtyFlags under the lock and request a rebind; the view writes happen later,
 * in executeBindings.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.homeautomation.signature.R;
import com.prilenia.ui8.adddevice.wifisetup.AccessPointItemViewModel;

/**
 * Binds item_add_device_step_template30_item_wifi.xml: the access point's SSID and checked state, and a tap hands the access point to the row's click listener.
 */
public class ItemAddDeviceStepTemplate30ItemWifiBindingImpl extends ItemAddDeviceStepTemplate30ItemWifiBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ssid, 1);
        // Index 1 is ssid, 2 is checked and 0 is the root, hence the 3 slots for mapBindings.
        sViewsWithIds.put(R.id.checked, 2);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * flag 0x1L: viewModel, flag 0x2L: invalidate all, flag 0x4L: an observed field of viewModel.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemAddDeviceStepTemplate30ItemWifiBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemAddDeviceStepTemplate30ItemWifiBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: slot 0 for ssid and slot 1 for checked.
        super(bindingComponent, root, 2
                , (TextView) bindings[1]
                , (RadioButton) bindings[2]);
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
        // WifiSetupViewModel sets each AccessPointItemViewModel under variable id 13.
        if (13 == variableId) {
            setViewModel((AccessPointItemViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable AccessPointItemViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Either slot sets the same 0x4 bit, since any change rewrites every view anyway.
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing under the lock means an observable change during the writes below flags a
            // new pass instead of being lost.
            mDirtyFlags = 0;
        }
        AccessPointItemViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x7L) != 0) {
            // Re-registering on each pass moves both listeners to the current item's observables,
            // or drops them when the item is null.
            updateRegistration(0, viewModel == null ? null : viewModel.getSsid());
            updateRegistration(1, viewModel == null ? null : viewModel.getChecked());
            ssid.setText(viewModel == null ? null : viewModel.getSsid().get());
            // A null item unchecks the radio button.
            checked.setChecked(viewModel != null && viewModel.getChecked().get());
            // The row gets a listener only if the item had a click listener on this pass; a
            // listener added afterwards takes effect only after the next rebind.
            mboundView0.setOnClickListener(viewModel == null || viewModel.getClickListener() == null ? null
                    : view -> viewModel.getClickListener().onItemSelected(viewModel.getAccessPoint()));
        }
    }
}
