/*
 * Shows one check box option from a ParameterCheckBoxItemViewData. The item's selectedState is
 * observed in slot 0, and its changes set 0x1 and rebind only the checked state. A new item or
 * invalidateAll also rewrites the label.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.ui8.zwavesettings.parametercheckboxgroup.ParameterCheckBoxItemViewData;

/**
 * Binds parameter_check_box_item.xml: the option's text on the check box, checked while the
 * option's live selected state is set. Clicks are taken by the adapter's view holder.
 */
public class ZwaveSettingItemBindingImpl extends ZwaveSettingItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.checkBox, 1);
        // checkBox and container have ids and become superclass fields at indexes 1 and 2; the
        // root is index 0.
        sViewsWithIds.put(R.id.container, 2);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * flag 0x1L: zwaveSettingModel.selectedState, flag 0x2L: zwaveSettingModel, flag 0x4L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ZwaveSettingItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ZwaveSettingItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observer slot, used for selectedState.
        super(bindingComponent, root, 1, (CheckBox) bindings[1], (LinearLayout) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the invalidate-all bit, so the first pass binds both the checked state and the
        // text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
        // The variable id checked is BR.viewModel, even though the setter is named for
        // zwaveSettingModel.
        if (BR.viewModel == variableId) {
            setZwaveSettingModel((ParameterCheckBoxItemViewData) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setZwaveSettingModel(@Nullable ParameterCheckBoxItemViewData zwaveSettingModel) {
        this.mZwaveSettingModel = zwaveSettingModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies under BR.viewModel, the same id setVariable accepts.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists, and only whole-object notifications count; anything else returns
        // false and leaves the flags alone.
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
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
        ParameterCheckBoxItemViewData model = mZwaveSettingModel;
        // 0x7 includes the selectedState bit, so toggling it re-checks the box. Registering again
        // on each pass moves the observer to the current item's selectedState.
        if ((dirtyFlags & 0x7L) != 0) {
            ObservableBoolean selectedState = model == null ? null : model.getSelectedState();
            updateRegistration(0, selectedState);
            // No item or no state leaves the box unchecked.
            checkBox.setChecked(selectedState != null && selectedState.get());
        }
        // 0x6 leaves out the selectedState bit, so a toggle does not rewrite the text.
        if ((dirtyFlags & 0x6L) != 0) {
            // The text is read once per new item and is not observed.
            checkBox.setText(model == null ? null : model.getText().text);
        }
    }
}
