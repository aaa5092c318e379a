/*
 * Keeps one device row's check box in step with a DeviceItemViewModel. Its text comes from
 * deviceName, its checked state from selected and its enabled state from online, each an
 * observable field watched in its own slot. Setters and field-change callbacks set bits in
 * mDirtyFlags and request a rebind. executeBindings takes and clears the bits and updates only the
 * parts whose inputs changed. A click writes the box's new checked state into selected, which
 * marks that field dirty, then passes the model's device to its listener.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.ui8.pincodemanagement.editor.DeviceItemViewModel;

/**
 * Binds pin_code_management_center_item_device_check.xml: the device's name on its check box, the
 * check box checked while the device is selected and enabled while it is online; a tap toggles the
 * selection and passes the device to the row's listener.
 */
public class PinCodeManagementCenterItemDeviceCheckBindingImpl extends PinCodeManagementCenterItemDeviceCheckBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is deviceCheck; slot 0 is the root, which needs no id.
        sViewsWithIds.put(R.id.deviceCheck, 1);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * flag 0x1L: viewModel.deviceName, flag 0x2L: viewModel.selected, flag 0x4L: viewModel.online,
     * flag 0x8L: viewModel, flag 0x10L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public PinCodeManagementCenterItemDeviceCheckBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private PinCodeManagementCenterItemDeviceCheckBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed fields: 0 deviceName, 1 selected, 2 online.
        super(bindingComponent, root, 3, (CheckBox) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 appears in every mask of executeBindings, so one bit redoes text, checked,
            // enabled and listener.
            mDirtyFlags = 0x10L;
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
            setViewModel((DeviceItemViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable DeviceItemViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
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
        // Only whole-object changes count; other field ids return false and cause no rebind.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // The slot number is the bit: slot 0 gives 0x1 (deviceName), slot 1 gives 0x2
            // (selected), slot 2 gives 0x4 (online).
            mDirtyFlags |= 1L << localFieldId;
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
        DeviceItemViewModel viewModel = mViewModel;
        // 0x19 is deviceName, viewModel or full rebind. For example, flipping online (0x4) skips
        // this block and only touches the enabled state.
        if ((dirtyFlags & 0x19L) != 0) {
            ObservableField<String> deviceName = viewModel == null ? null : viewModel.deviceName;
            updateRegistration(0, deviceName);
            deviceCheck.setText(deviceName == null ? null : deviceName.get());
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            ObservableBoolean selected = viewModel == null ? null : viewModel.selected;
            updateRegistration(1, selected);
            // A missing model or field leaves the box unchecked.
            deviceCheck.setChecked(selected != null && selected.get());
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            ObservableBoolean online = viewModel == null ? null : viewModel.online;
            updateRegistration(2, online);
            // A missing model or field leaves the box enabled; only a false value disables it.
            deviceCheck.setEnabled(online == null || online.get());
        }
        if ((dirtyFlags & 0x18L) != 0) {
            deviceCheck.setOnClickListener(viewModel == null ? null : view -> {
                // A check box toggles itself before its click listener runs, so selected gets the
                // new state. The listener and device are read from the model at click time.
                viewModel.selected.set(deviceCheck.isChecked());
                viewModel.listener.onReceived(viewModel.device);
            });
        }
    }
}
