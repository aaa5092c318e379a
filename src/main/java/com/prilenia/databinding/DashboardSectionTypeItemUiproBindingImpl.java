/*
 * Maps the section type row's views into the binding's fields and does nothing else. No variables
 * are accepted and no observables registered, and executeBindings only clears the dirty state, so
 * hasPendingBindings turns false after the first pass.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.homeautomation.signature.R;

/**
 * Binds dashboard_section_type_item_uipro: no variables and no observables, only the views by id.
 */
public class DashboardSectionTypeItemUiproBindingImpl extends DashboardSectionTypeItemUiproBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleTV, 1);
        // Slot 1 is the title and slot 2 the check icon; the root row needs no id because
        // mapBindings puts it in slot 0.
        sViewsWithIds.put(R.id.checkIV, 2);
    }

    private long mDirtyFlags = -1L;

    public DashboardSectionTypeItemUiproBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 3 = the root row (0), the title (1), the check icon (2).
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private DashboardSectionTypeItemUiproBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the check icon first, so slot 2 comes before slots 0 and 1 in this
        // call.
        super(bindingComponent, root, 0, (ImageView) bindings[2], (FrameLayout) bindings[0], (TextView) bindings[1]);
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reading under the lock keeps the answer consistent with executeBindings, which
            // clears the flag under the same lock.
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
