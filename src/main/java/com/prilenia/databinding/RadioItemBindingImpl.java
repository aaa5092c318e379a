/*
 * Binds a data-size item to a single radio button whose text is the item's size string. No
 * observable is registered, so the text changes only when setViewModel or invalidateAll sets a bit
 * and the next executeBindings runs. Bit 1 marks a new view model and bit 2 a full rebind.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.prilenia.ui8.zwavesettings.datasize.DataSizeItemViewData;

public class RadioItemBindingImpl extends DataSizeBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;

    private long dirtyFlags;
    private final LinearLayout rootLayout;

    public RadioItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // With no id map, both slots come from tagged views: the root layout at 0 and the radio
        // button at 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }

    private RadioItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no fields are observed, which matches the onFieldChange that always returns
        // false.
        super(bindingComponent, root, 0, (RadioButton)bindings[1]);
        dirtyFlags = -1;
        dataSizeRB.setTag(null);
        rootLayout = (LinearLayout)bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 2 falls inside the 0x3 mask, so a full rebind rewrites the button text.
            dirtyFlags = 0X2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long l;
        String sizeItem = null;
        synchronized(this) {
            l = dirtyFlags;
            // Flags are taken and cleared under the lock, so a setViewModel call during this pass
            // schedules another pass.
            dirtyFlags = 0;
        }

        DataSizeItemViewData vm = this.viewModel;
        // Example: after setViewModel(null), l = 0x1. The mask matches, but the null check leaves
        // sizeItem null, so the button's text is set to null and the old size does not stay shown.
        if ((l & 0x3L) != 0L && vm != null) {
            sizeItem = vm.getSizeItem();
        }

        if ((l & 0x3L) != 0L) {
            // The write is kept outside the null check, so a missing view model still clears the
            // text.
            TextViewBindingAdapter.setText(dataSizeRB, sizeItem);
        }

    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean flag = true;
        // 9 is this layout's view model variable id, and other ids return false without changing
        // anything.
        if (9 == variableId) {
            setViewModel((DataSizeItemViewData)value);
        } else {
            flag = false;
        }
        return flag;
    }

    @Override
    public void setViewModel(DataSizeItemViewData vm) {
        viewModel = vm;
        synchronized(this) {
            // Bit 1 together with the 0x3 mask makes the next pass reread getSizeItem.
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    //****************************************************************
    //*                      STATIC DATA
    //****************************************************************
    static {
        includes = null;
        viewsWithIds = null;
    }

}
