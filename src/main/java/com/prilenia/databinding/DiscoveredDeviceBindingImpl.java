/*
 * Binds one row whose single active view is a button. setViewModel stores an OnClickAction and
 * sets flag 0x1, and executeBindings then gives the button a listener that calls invokeOnClick, or
 * removes the listener when the action is null. No LiveData is observed, so the row changes only
 * through another setViewModel call.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.uipro.learningmode.discovereddevices.model.OnClickAction;

/**
 * Binds discovered_devices_button_item.xml to DiscoveredDeviceBinding: it holds viewModel.
 */
public class DiscoveredDeviceBindingImpl extends DiscoveredDeviceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The button is found by its id and placed in slot 1; slot 0 is the root.
        sViewsWithIds.put(R.id.button, 1);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * flag 0x1L: viewModel, flag 0x2L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DiscoveredDeviceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root LinearLayout and the button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private DiscoveredDeviceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, since nothing in this layout is observed.
        super(bindingComponent, root, 0, (Button) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Flag 0x2 alone is enough: the only test in executeBindings, 0x3, includes it.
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
        // Any other variable id is refused with false, telling the caller it was not applied.
        if (BR.viewModel == variableId) {
            setViewModel((OnClickAction) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable OnClickAction viewModel) {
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
        // No LiveData is registered, so no field change can need a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and reset under the lock; flags set later wait for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnClickAction viewModel = mViewModel;
        // The lambda captures the action read in this pass; a later setViewModel sets 0x1 and the
        // next pass replaces the listener.
        if ((dirtyFlags & 0x3L) != 0) {
            // Each reused row runs the action it holds now.
            button.setOnClickListener(viewModel == null ? null : v -> viewModel.invokeOnClick());
        }
    }
}
