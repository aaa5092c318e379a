/*
 * Connects the chime radio group to a SelectionItem. setViewModel stores the item, marks it dirty
 * and requests a rebind. executeBindings later installs a checked-change listener that passes the
 * checked button's child index to item.callback.onResult. Pending work lives in mDirtyFlags under
 * synchronized(this), and executeBindings zeroes the flags before acting, so a model set during a
 * pass schedules another pass. No observable fields are watched, so only setting a model or
 * invalidating causes work.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.homeautomation.signature.R;
import com.prilenia.ui8.adddevice.stepitems.SelectionItem;

/**
 * Binds item_add_device_item_chime_type.xml: the checked choice goes to the item's callback as the button's position in the group (0 mechanical, 1 electronic, 2 none).
 */
public class ItemAddDeviceItemChimeTypeBindingImpl extends ItemAddDeviceItemChimeTypeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each button id to its slot in the array that mapBindings fills. Slot 0 is the root
        // group.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mechanicalChimeRB, 1);
        sViewsWithIds.put(R.id.electronicChimeRB, 2);
        sViewsWithIds.put(R.id.noChimeRB, 3);
    }

    @NonNull
    private final RadioGroup mboundView0;

    /**
     * flag 0x1L: viewModel, flag 0x2L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemAddDeviceItemChimeTypeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the array size: the root plus the three id-mapped buttons.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemAddDeviceItemChimeTypeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing is observed, which is why onFieldChange returns false.
        super(bindingComponent, root, 0
                , (RadioButton) bindings[1]
                , (RadioButton) bindings[2]
                , (RadioButton) bindings[3]);
        this.mboundView0 = (RadioGroup) bindings[0];
        // Clears the tag the layout leaves on the group. setRootTag then records this binding on
        // the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Forces a first pass, so the listener state is set even before a model arrives. With no
        // model, that pass installs a null listener.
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
        // Template3ViewModel sets the SelectionItem under variable id 13.
        if (13 == variableId) {
            setViewModel((SelectionItem) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable SelectionItem viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // OR-ing keeps any pending invalidate-all bit, and executeBindings runs when either
            // bit is set.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SelectionItem viewModel = mViewModel;
        // 0x3 covers a new model and invalidate-all. For example, the 0x2 left by construction
        // runs this block with a null model and clears the listener.
        if ((dirtyFlags & 0x3L) != 0) {
            // The reported value is the button's position among the group's children, so checking
            // the second child passes 1. The buttons' order in the layout defines the values.
            mboundView0.setOnCheckedChangeListener(viewModel == null ? null : (group, checkedId) ->
                    viewModel.callback.onResult(group.indexOfChild(group.findViewById(checkedId))));
        }
    }
}
