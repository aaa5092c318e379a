/*
 * Shows a PIN's user name and code from an AddRestrictionViewModel in two text views. setModel,
 * also reached through setVariable with BR.model, sets 0x1. Changes to the observable userName and
 * userCode fields, watched in slots 0 and 1, set 0x4 and 0x8. executeBindings then sets only the
 * texts whose bits are set.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import com.homeautomation.signature.BR;
import com.prilenia.ui8.devices.pinCodes.addRestrictions.AddRestrictionViewModel;

/**
 * Binds section_title_add_new_pin_code.xml, the add-restriction dialog's title section: the name and code of the PIN
 * the restriction is for.
 */
public class PinRestrictionsBindingImpl extends PinRestrictionsBinding {

    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;

    /**
     * flag 0x1L: model, flag 0x2L: invalidate all, flags 0x4L, 0x8L: model.userName, userCode.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public PinRestrictionsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private PinRestrictionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local fields: userName and userCode.
        super(bindingComponent, root, 2);
        ((View) bindings[0]).setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than OR-ed; 0x2 is in both masks, so it redraws both texts.
            mDirtyFlags = 0x2L;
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
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // Field bits are shifted past the variable bit and the invalidate-all bit: slot 0
                // gives 0x4 and slot 1 gives 0x8.
                mDirtyFlags |= 0x4L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AddRestrictionViewModel model = this.model;
        // 0x7 covers the model, invalidate all and userName; the userCode branch uses 0xb = 0x1 |
        // 0x2 | 0x8.
        if ((dirtyFlags & 0x7L) != 0) {
            ObservableField<String> userName = model == null ? null : model.userName;
            // Registering again on every pass moves the observer to the current model's field, or
            // drops it for a null model, which also blanks the text.
            updateRegistration(0, userName);
            mboundView1.setText(userName == null ? null : userName.get());
        }
        if ((dirtyFlags & 0xbL) != 0) {
            ObservableField<String> userCode = model == null ? null : model.userCode;
            updateRegistration(1, userCode);
            mboundView2.setText(userCode == null ? null : userCode.get());
        }
    }
}
