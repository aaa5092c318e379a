/*
 * Binds a single TextView root to a ToggleState model: the text shows model.resId as a decimal
 * string, and the selected style follows the model's checked ObservableBoolean. Setting the model
 * marks 0x2, a change to checked marks 0x1, and invalidateAll marks 0x4. executeBindings takes and
 * clears these bits under the lock, applies the text only on model or full changes, and applies
 * the style for any of them.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class WizardParentItemBindingImpl extends WizardParentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final android.widget.TextView mboundView0;
    private long mDirtyFlags = -1L;

    public WizardParentItemBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // One slot: the TextView root itself.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private WizardParentItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed field: model.checked at local id 0.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 makes the first pass set both the text and the selected style.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 23 is the model variable id; any other id returns false.
        if (23 == variableId) {
            setModel((com.prilenia.ui8.adddevice.wizard.parent.ToggleState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(com.prilenia.ui8.adddevice.wizard.parent.ToggleState Model) {
        this.mWizardParent = Model;
        synchronized(this) {
            // 0x2 re-reads resId and checked and moves the observer to the new model's checked
            // field.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelIsSelected((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelIsSelected(androidx.databinding.ObservableBoolean ModelIsSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean modelIsSelected = null;
        com.prilenia.ui8.adddevice.wizard.parent.ToggleState model = mWizardParent;
        java.lang.String stringValueOfModelNumber = null;
        boolean modelIsSelectedGet = false;

        if ((dirtyFlags & 0x7L) != 0) {

                // Example: a checked toggle sets only 0x1; 0x1 & 0x6 is 0, so the text is not
                // recomputed.
                if ((dirtyFlags & 0x6L) != 0) {
                    // read String.valueOf(model.resId)
                    stringValueOfModelNumber = java.lang.String.valueOf(model != null ? model.resId : 0);
                }
                if (model != null) {
                    // read model.checked
                    modelIsSelected = model.checked;
                }
                // Local id 0 follows the current checked field, or is dropped when it or the model
                // is null.
                updateRegistration(0, modelIsSelected);

                if (modelIsSelected != null) {
                    // read model.checked.get()
                    modelIsSelectedGet = modelIsSelected.get();
                }
        }

        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, stringValueOfModelNumber);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A null model or a null checked field passes false.
            com.prilenia.support.binding.ViewBindingAdapters.setSelectedStyle(this.mboundView0, modelIsSelectedGet);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): model.checked
        flag 1 (0x2L): model
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
