/*
 * Binds a layout whose LinearLayout root holds a FrameLayout found by the contentFrame id, with no
 * variables or observed fields. executeBindings only clears the dirty flag, so a pass does no view
 * work and just ends the pending state that invalidateAll sets.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.homeautomation.signature.R;

public class ContentFrameBinding extends SetupAccountActivityBinding {

    /**
     * There are no includes; contentFrame is the only id-found view, at slot 1.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contentFrame, 1);
    }
    @SuppressWarnings("DanglingJavadoc")
    /** 0: rootLayout */
    private final LinearLayout mRootLayout;
    /**
     * Only bit 1, set by invalidateAll, is used, and executeBindings just clears it.
     */
    private long mDirtyFlags = -1L;

    public ContentFrameBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
    	// Returns true for any id without storing the value.
    	return true;
    }

    private ContentFrameBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // There are 0 observable slots, so onFieldChange never has a registration to handle.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[1]
            );
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Sets the flag so hasPendingBindings reports true until the first pass clears it.
        invalidateAll();
    }

}
