/*
 * Drives one PIN row under a lock from a PinDeviceItemViewModel. Five observable fields of the
 * model are watched through registration slots 0 to 4, and each is tied to one dirty bit, so a
 * change to one field redraws only its view. A new model sets 0x20 and invalidateAll sets 0x40;
 * both bits are in every mask executeBindings tests, so either one redraws everything. A tap on
 * the check box writes the box's new state back into the model and then hands the PIN to the
 * model's listener.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import com.homeautomation.signature.BR;
import com.prilenia.support.binding.ViewBindingAdapters;
import com.prilenia.ui8.pincodemanagement.pindevices.PinDeviceItemViewModel;

/**
 * Binds pin_management_device_pin_child_ui8.xml: a PIN under its lock, shown while the lock is
 * selected; the check box carries the PIN's name, is checked while the PIN is on the lock and
 * enabled while the lock is online; the progress shows while the PIN is pending. A tap passes the
 * PIN to the row's listener, which toggles it for saving.
 */
public class PinManagementDevicePinChildUi8BindingImpl extends PinDevicesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final CheckBox mboundView1;
    @NonNull
    private final ProgressBar mboundView2;

    /**
     * flag 0x1L: pinDeviceModel.name, flag 0x2L: pinDeviceModel.checked, flag 0x4L:
     * pinDeviceModel.enabled, flag 0x8L: pinDeviceModel.pending, flag 0x10L: pinDeviceModel.selected,
     * flag 0x20L: pinDeviceModel, flag 0x40L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public PinManagementDevicePinChildUi8BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private PinManagementDevicePinChildUi8BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 local fields, in slot order: name, checked, enabled, pending and selected.
        super(bindingComponent, root, 5);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (CheckBox) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ProgressBar) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x40L;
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
            setPinDeviceModel((PinDeviceItemViewModel) variable);
            return true;
        }
        return false;
    }

    public void setPinDeviceModel(@Nullable PinDeviceItemViewModel pinDeviceModel) {
        this.mPinDeviceModel = pinDeviceModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // Slot n sets bit 1 << n, matching the flag list. For example, a change to pending
            // (slot 3) sets 0x8, and only the 0x68 branch below runs.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the bits under the lock lets changes that land during the pass
            // queue another rebind.
            mDirtyFlags = 0;
        }
        PinDeviceItemViewModel pinDeviceModel = mPinDeviceModel;
        if ((dirtyFlags & 0x61L) != 0) {
            ObservableField<String> name = pinDeviceModel == null ? null : pinDeviceModel.name;
            updateRegistration(0, name);
            mboundView1.setText(name == null ? null : name.get());
        }
        if ((dirtyFlags & 0x62L) != 0) {
            ObservableBoolean checked = pinDeviceModel == null ? null : pinDeviceModel.checked;
            updateRegistration(1, checked);
            // With no model or no checked field, the box shows unchecked.
            mboundView1.setChecked(checked != null && checked.get());
        }
        if ((dirtyFlags & 0x64L) != 0) {
            ObservableBoolean enabled = pinDeviceModel == null ? null : pinDeviceModel.enabled;
            updateRegistration(2, enabled);
            // Unlike the other flags, a missing enabled field leaves the box enabled.
            mboundView1.setEnabled(enabled == null || enabled.get());
        }
        if ((dirtyFlags & 0x68L) != 0) {
            ObservableBoolean pending = pinDeviceModel == null ? null : pinDeviceModel.pending;
            updateRegistration(3, pending);
            ViewBindingAdapters.setVisible(mboundView2, pending != null && pending.get());
        }
        if ((dirtyFlags & 0x70L) != 0) {
            ObservableBoolean selected = pinDeviceModel == null ? null : pinDeviceModel.selected;
            updateRegistration(4, selected);
            // The whole row's visibility follows selected; a null model or field passes false, the
            // same as an unselected lock.
            ViewBindingAdapters.setVisible(mboundView0, selected != null && selected.get());
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // Rebuilt only on a new model or a full invalidate, because the lambda reads the
            // captured model's fields at click time.
            mboundView1.setOnClickListener(pinDeviceModel == null ? null : view -> {
                // A CheckBox toggles itself before its click listener runs, so isChecked here is
                // already the new state. Copying it into checked keeps the model, and through slot
                // 1 the view, in agreement before the listener receives the PIN.
                pinDeviceModel.checked.set(mboundView1.isChecked());
                pinDeviceModel.listener.onReceived(pinDeviceModel.pinCode);
            });
        }
    }
}
