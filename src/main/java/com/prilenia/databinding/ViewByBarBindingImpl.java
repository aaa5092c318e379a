/*
 * Binds a layout with no variables or expressions. The constructor takes the root as viewByLayout,
 * and the dirty flag only lets hasPendingBindings report a due pass until executeBindings clears
 * it.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds view_by_bar: no variables and no observables.
 */
public class ViewByBarBindingImpl extends ViewByBarBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    public ViewByBarBindingImpl(DataBindingComponent bindingComponent, View root) {
        // One slot, the root, which is also viewByLayout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ViewByBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable registrations.
        super(bindingComponent, root, 0, (LinearLayout) bindings[0]);
        // The root's tag is cleared before setRootTag stores this binding on it.
        viewByLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 only makes hasPendingBindings report true until the first pass runs.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, which tells callers that no variable took the value.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observables registered, a field change never needs work.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to bind, so a pass only clears the dirty bits.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
