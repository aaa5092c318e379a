/*
 * Passes a device item to an included device item binding and drives that binding's pass from its
 * own. setViewModel stores the item and raises a flag, and executeBindings hands the item to the
 * included binding when that flag or invalidate-all is set, then runs the included binding's
 * pending work. invalidateAll, hasPendingBindings and setLifecycleOwner are forwarded to the
 * included binding so both stay in step.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.uipro.dashboard.sections.devices.DeviceItem;

/**
 * Binds dashboard_device_item_uipro.xml: the row's device item goes to the included device item
 * layout, which shows it.
 */
public class DashboardSectionBindingImpl extends DashboardSectionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Two slots: 0 is the root LinearLayout and 1 the included layout, which is why
        // mapBindings is given a count of 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        // The device item layout is included into the root at slot 1.
        sIncludes.setIncludes(0, new String[] {"dashboard_device_item_layout"}, new int[] {1},
                new int[] {R.layout.dashboard_device_item_layout});
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * flag 0x1L: viewModel, flag 0x2L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DashboardSectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private DashboardSectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The included binding arrives in slot 1 and becomes includedHeader; no local observables
        // are watched, hence the 0.
        super(bindingComponent, root, 0, (DashboardDeviceItemBinding) bindings[1]);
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
        // Invalidating the included binding too makes a full refresh reach the views it owns.
        includedHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if either this binding or the included one still has a pass to run.
        return includedHeader.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((DeviceItem) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable DeviceItem viewModel) {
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
        // Forwarding the owner lets the included binding's LiveData observers follow the same
        // lifecycle as this one.
        includedHeader.setLifecycleOwner(lifecycleOwner);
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
            mDirtyFlags = 0;
        }
        // 0x3 = new view model (0x1) or invalidate all (0x2); the item is handed on even when it
        // is null.
        if ((dirtyFlags & 0x3L) != 0) {
            includedHeader.setSectionItemViewModel(mViewModel);
        }
        // Runs outside the mask check, so changes raised inside the included binding are applied
        // on every pass of this one.
        executeBindingsOn(includedHeader);
    }
}
