/*
 * Holds a LinearLayout root and binds no values to its views; executeBindings only clears the
 * dirty flags. invalidateAll sets a bit and requests a rebind, so hasPendingBindings reports true
 * until executeBindings runs.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class PinCodeRestrictionBinding extends BasePinCodeRestrictionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    @NonNull
    private final LinearLayout rootLayout;

    public PinCodeRestrictionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot, index 0, holds the root layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
    }
    private PinCodeRestrictionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 replaces the all-ones initial value, so hasPendingBindings returns true
                // until executeBindings clears it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 23 is accepted and returns true; the value must cast to
        // AddRestrictionViewModel or the cast throws ClassCastException. Other ids return false.
        if (23 == variableId) {
            setRestriction((com.prilenia.ui8.devices.pinCodes.addRestrictions.AddRestrictionViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setRestriction(@Nullable com.prilenia.ui8.devices.pinCodes.addRestrictions.AddRestrictionViewModel Restriction) {
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags under the lock is the whole rebind, and it makes hasPendingBindings
        // return false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
