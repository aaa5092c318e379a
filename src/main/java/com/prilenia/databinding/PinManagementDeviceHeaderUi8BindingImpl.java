/*
 * Keeps a device header row in step with a PinDeviceItemViewModel. setPinDeviceModel, or a change
 * to the observed name, sets bits in mDirtyFlags and requests a rebind. executeBindings later
 * takes and clears those bits and updates only the views whose bits were set. The name text
 * follows the model's observable name through registration slot 0, and the row's click listener is
 * rebuilt whenever the model is replaced. invalidateAll, called from the constructor, makes the
 * first pass bind everything.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import com.homeautomation.signature.BR;
import com.prilenia.ui8.pincodemanagement.pindevices.PinDeviceItemViewModel;

/**
 * Binds pin_management__device_header_ui8.xml: the lock's name; a tap on the row passes the
 * device to the row's listener, which toggles its selection.
 */
public class PinManagementDeviceHeaderUi8BindingImpl extends PinDevicesBinding {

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
    private final TextView mboundView1;

    /**
     * flag 0x1L: pinDeviceModel.name, flag 0x2L: pinDeviceModel, flag 0x4L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public PinManagementDeviceHeaderUi8BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 2 views, the root row and its text; no includes or id-only views
        // are listed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private PinManagementDeviceHeaderUi8BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than OR-ed, because bit 0x4 is in both masks that executeBindings
            // tests and so redraws every view on its own.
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
        if (BR.viewModel == variableId) {
            setPinDeviceModel((PinDeviceItemViewModel) variable);
            return true;
        }
        return false;
    }

    public void setPinDeviceModel(@Nullable PinDeviceItemViewModel pinDeviceModel) {
        this.mPinDeviceModel = pinDeviceModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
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
            // The name, registered as slot 0, is the only local field, so a change to it sets 0x1
            // and redraws just the text.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means a change that arrives during the pass sets
            // fresh bits and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PinDeviceItemViewModel pinDeviceModel = mPinDeviceModel;
        if ((dirtyFlags & 0x7L) != 0) {
            ObservableField<String> name = pinDeviceModel == null ? null : pinDeviceModel.name;
            // Moves the observer from the old model's name to the new one, or drops it when the
            // model is null, so later name edits reach onFieldChange.
            updateRegistration(0, name);
            mboundView1.setText(name == null ? null : name.get());
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Captures the model of this pass. A later model sets 0x2 and replaces the listener,
            // and a null model removes it.
            mboundView0.setOnClickListener(pinDeviceModel == null ? null : view -> pinDeviceModel.listener.onReceived(pinDeviceModel.device));
        }
    }
}
