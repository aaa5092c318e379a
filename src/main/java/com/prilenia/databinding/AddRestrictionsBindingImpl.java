package com.prilenia.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.homeautomation.signature.BR;
import com.prilenia.ui8.devices.pinCodes.addRestrictions.AddRestrictionPresenter;
import com.prilenia.ui8.devices.pinCodes.addRestrictions.AddRestrictionViewModel;

/**
 * Binds section_restriction_weekly_type_ui8.xml, a section of the add-restriction dialog: the layout binds no views, so
 * the binding only keeps its variables.
 */
public class AddRestrictionsBindingImpl extends AddRestrictionsBinding {

    private long mDirtyFlags = 0xffffffffffffffffL;

    public AddRestrictionsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private AddRestrictionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        if (BR.viewModel == variableId) {
            setViewModel((AddRestrictionViewModel) variable);
            return true;
        }
        if (BR.presenter == variableId) {
            setPresenter((AddRestrictionPresenter) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable AddRestrictionViewModel viewModel) {
        this.mViewModel = viewModel;
        super.requestRebind();
    }

    @Override
    public void setPresenter(@Nullable AddRestrictionPresenter presenter) {
        this.mPresenter = presenter;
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
