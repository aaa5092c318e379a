/*
 * Drives the two radio buttons that switch between the pin code and device pages. Each button is
 * checked from one ObservableBoolean of a PageToggles state. When an actions object is set, clicks
 * call onPinCodesSelected or onDevicesSelected. Setters and field-change callbacks set bits in
 * dirtyFlags and request a rebind, and executeBindings takes and clears them and refreshes only
 * the affected buttons. The frame in slot 1 is passed to the base class and is not touched here.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.ui8.pincodemanagement.PageToggles;
import com.prilenia.ui8.pincodemanagement.PinCodeManagementActions;

/**
 * Binds fragment_pin_code_management_ui8.xml: the frame the pin code and device pages are placed in.
 * The page toggles and the actions are held for the layout.
 */
public class PinCodeManagementBindingImpl extends PinCodeManagementBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;

    /**
     * Read and written only under the lock on this object; the bit meanings are listed above
     * executeBindings.
     */
    private long dirtyFlags;

    private final LinearLayout rootLayout;
    // The page switch: pin codes, devices.
    private final RadioButton mboundView2;
    private final RadioButton mboundView3;

    public PinCodeManagementBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: root 0, content frame 1 by id, the page switch's buttons 2 and 3 by tag.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    private PinCodeManagementBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed fields: slot 0 watches listVisible and slot 1 watches
        // devicesVisible.
        super(bindingComponent, root, 2, (FrameLayout) bindings[1], null, null);
        // All bits set, so the binding counts as pending until invalidateAll narrows the flags to
        // 0x10.
        dirtyFlags = -1;
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        mboundView2 = (RadioButton) bindings[2];
        mboundView2.setTag(null);
        mboundView3 = (RadioButton) bindings[3];
        mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 is part of every mask in executeBindings, so this single bit refreshes both
            // buttons and their listeners.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots outside 0 and 1 are ignored. fieldId is not checked, so any property change on
        // either boolean marks it.
        if (localFieldId < 0 || localFieldId > 1) {
            return false;
        }
        synchronized(this) {
            // The slot number is the bit: slot 0 sets 0x1 (listVisible) and slot 1 sets 0x2
            // (devicesVisible).
            dirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    /**
     * flag 0x1L: state.listVisible, 0x2L: state.devicesVisible, 0x4L: state, 0x8L: item, 0x10L: invalidate all.
     */
    @Override
    protected void executeBindings() {
        long flags;
        synchronized(this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        PageToggles toggles = state;
        PinCodeManagementActions actions = item;
        // 0x15 is listVisible, state or full rebind. A null state or null field leaves the button
        // unchecked.
        if ((flags & 0x15L) != 0) {
            ObservableBoolean listVisible = toggles != null ? toggles.listVisible : null;
            updateRegistration(0, listVisible);
            CompoundButtonBindingAdapter.setChecked(mboundView2, listVisible != null && listVisible.get());
        }
        if ((flags & 0x16L) != 0) {
            ObservableBoolean devicesVisible = toggles != null ? toggles.devicesVisible : null;
            updateRegistration(1, devicesVisible);
            CompoundButtonBindingAdapter.setChecked(mboundView3, devicesVisible != null && devicesVisible.get());
        }
        if ((flags & 0x18L) != 0) {
            // A null actions object removes both click listeners.
            mboundView2.setOnClickListener(actions != null ? v -> actions.onPinCodesSelected() : null);
            mboundView3.setOnClickListener(actions != null ? v -> actions.onDevicesSelected() : null);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // The viewModel variable maps to the page toggles; the actions are set only through
        // setItem.
        if (BR.viewModel == variableId) {
            setState((PageToggles) value);
            return true;
        }
        return false;
    }

    @Override
    public void setState(PageToggles state) {
        this.state = state;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        super.requestRebind();
    }

    @Override
    public void setItem(PinCodeManagementActions item) {
        this.item = item;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        super.requestRebind();
    }

    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.placeFragment, 1);
    }
}
