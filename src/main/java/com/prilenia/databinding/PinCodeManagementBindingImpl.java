package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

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

    private long dirtyFlags;

    private final LinearLayout rootLayout;

    public PinCodeManagementBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots: root 0, content frame 1 by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }

    private PinCodeManagementBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FrameLayout) bindings[1], null, null);
        dirtyFlags = -1;
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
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
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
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
            dirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setItem(PinCodeManagementActions item) {
        this.item = item;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.placeFragment, 1);
    }
}
