/*
 * Binds a layout made of a single root view. It accepts one variable, id 24, through
 * setDeviceItem, which stores nothing. No field is observed, so executeBindings only clears the
 * pending bit set by invalidateAll.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prilenia.ui.card.actions.CardMarker;

public class SimpleViewBindingImpl extends PlaceholderBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;

    private long dirtyFlags;
    private final View rootView;

    public SimpleViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
    }

    private SimpleViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields, which matches the onFieldChange that always returns
        // false.
        super(bindingComponent, root, 0);
        dirtyFlags = -1;
        rootView = (View) bindings[0];
        // The root is found by its binding tag, which is cleared here.
        rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 2 is set here, and executeBindings clears it without updating any view.
            dirtyFlags = 0X2L;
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
        boolean flag = true;
        // Only id 24 is handled. It returns true after setDeviceItem, which does not keep the
        // value, and other ids return false.
        if (24 == variableId) {
            setDeviceItem((CardMarker)value);
        } else {
            flag = false;
        }
        return flag;
    }

    public void setDeviceItem(CardMarker item) {
    }

}
