/*
 * Wires the Z-Wave network settings screen's reset and save buttons to a
 * ZwaveNetworkSettingsViewModel. Nothing is observed, so the views change only when networkModel
 * is set or invalidateAll is called. Either one sets a bit and schedules executeBindings, which
 * reattaches both click listeners.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.ui8.zwavenetworksettings.ZwaveNetworkSettingsViewModel;

/**
 * Binds zwave_network_settings_fragment.xml to ZwaveNetworkSettingsBinding: it holds networkModel.
 */
public class ZwaveNetworkSettingsBindingImpl extends ZwaveNetworkSettingsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.statusInfoView, 1);
        sViewsWithIds.put(R.id.resetButton, 2);
        sViewsWithIds.put(R.id.statusText, 3);
        sViewsWithIds.put(R.id.saveButton, 4);
        // Five views carry ids and become superclass fields in this index order; index 0 is the
        // root.
        sViewsWithIds.put(R.id.syncText, 5);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * flag 0x1L: networkModel, flag 0x2L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ZwaveNetworkSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 counts the root and the five id views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ZwaveNetworkSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observer slots, because this binding registers no observables.
        super(bindingComponent, root, 0, (View) bindings[1], (Button) bindings[2], (TextView) bindings[3], (Button) bindings[4], (TextView) bindings[5]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with the invalidate-all bit before the first pass.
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
        if (BR.networkModel == variableId) {
            setNetworkModel((ZwaveNetworkSettingsViewModel) variable);
            return true;
        }
        // Any other variable id is refused with false, so the caller can tell the variable does
        // not apply here.
        return false;
    }

    @Override
    public void setNetworkModel(@Nullable ZwaveNetworkSettingsViewModel networkModel) {
        this.mNetworkModel = networkModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.networkModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no registrations there is nothing to mark dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags under the lock keeps a request that arrives during the
            // pass for the next pass.
            mDirtyFlags = 0;
        }
        ZwaveNetworkSettingsViewModel networkModel = mNetworkModel;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null model clears both listeners, so taps do nothing. Each lambda keeps the model
            // it was bound with until the next pass.
            resetButton.setOnClickListener(networkModel == null ? null : v -> networkModel.startResetting());
            // The status text, the sync text and the info view are not bound here.
            saveButton.setOnClickListener(networkModel == null ? null : v -> networkModel.startReconstructing());
        }
    }
}
