package com.prilenia.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.prilenia.ui8.devices.pinCodes.addRestrictions.AddRestrictionPresenter;
import com.prilenia.ui8.devices.pinCodes.addRestrictions.AddRestrictionViewModel;

/**
 * Binds tab_selection_restriction_type_ui8.xml, a section of the add-restriction dialog: the layout binds no views, so
 * the binding only keeps its variables.
 */
public class PinRestrictionsBinding2Impl extends PinRestrictionsBinding2 {

    private long mDirtyFlags = 0xffffffffffffffffL;

    public PinRestrictionsBinding2Impl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private PinRestrictionsBinding2Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        return false;
    }

    @Override
    public void setRestrictionViewModel(@Nullable AddRestrictionViewModel restrictionViewModel) {
        this.mRestrictionViewModel = restrictionViewModel;
        super.requestRebind();
    }

    @Override
    public void setRestrictionItemViewModel(@Nullable AddRestrictionPresenter restrictionItemViewModel) {
        this.mRestrictionItemViewModel = restrictionItemViewModel;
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
