package com.prilenia.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.homeautomation.signature.BR;
import com.prilenia.ui8.devices.pinCodes.addRestrictions.AddRestrictionViewModel;

/**
 * Binds section_title_add_new_pin_code.xml, a section of the add-restriction dialog: the layout binds no views, so
 * the binding only keeps its variables.
 */
public class PinRestrictionsBindingImpl extends PinRestrictionsBinding {

    private long mDirtyFlags = 0xffffffffffffffffL;

    public PinRestrictionsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private PinRestrictionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.model == variableId) {
            setModel((AddRestrictionViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setModel(@Nullable AddRestrictionViewModel model) {
        this.model = model;
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
