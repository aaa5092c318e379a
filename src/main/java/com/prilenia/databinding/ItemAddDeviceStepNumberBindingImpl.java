/*
 * Writes a ToggleState into the step-number view, with resId as its text and checked as its
 * selected state. One observed field, checked, sits in slot 0. A toggle of that observable
 * therefore sets a dirty bit and leads to another executeBindings without the view model being set
 * again. Every write to mDirtyFlags happens under the instance lock, and executeBindings consumes
 * the bits in one step.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.ui8.adddevice.wizard.parent.ToggleState;

/**
 * Binds item_add_device_step_number.xml: the step's number (resId, which WizardParentFragment fills with 1..n), selected while the step is the current one.
 */
public class ItemAddDeviceStepNumberBindingImpl extends ItemAddDeviceStepNumberBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Index 1 of the mapped array is stepNumber and index 0 is the root layout, hence the 2
        // slots passed to mapBindings.
        sViewsWithIds.put(R.id.stepNumber, 1);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * flag 0x1L: viewModel, flag 0x2L: invalidate all, flag 0x4L: an observed field of viewModel.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemAddDeviceStepNumberBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemAddDeviceStepNumberBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (TextView) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty only after the views and root tag are in place, so the first pass
        // can write to them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other id is left unhandled and reported as false.
        if (BR.viewModel == variableId) {
            setViewModel((ToggleState) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ToggleState viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // checked is the only registered observable, so each change sets the shared 0x4 bit,
            // and returning true requests a rebind.
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing under the lock means a toggle that arrives during the writes below flags a
            // new pass instead of being lost.
            mDirtyFlags = 0;
        }
        ToggleState viewModel = mViewModel;
        if ((dirtyFlags & 0x7L) != 0) {
            // Re-registering on each pass moves the listener to the current state's checked field,
            // or drops it when the state is null.
            updateRegistration(0, viewModel == null ? null : viewModel.checked);
            // String.valueOf turns the number into text, so a resId of 3 shows as 3.
            stepNumber.setText(viewModel == null ? null : String.valueOf(viewModel.resId));
            // A null state or a false checked leaves the view unselected.
            stepNumber.setSelected(viewModel != null && viewModel.checked.get());
        }
    }
}
