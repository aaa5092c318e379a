/*
 * Shows an InlineNavigationItem's title and makes the whole row clickable. setViewModel stores the
 * item, sets 0x1 and requests a rebind. executeBindings writes the title and installs a click
 * listener that sends item.navigation to item.listener.onValue. The item itself is not observed,
 * so changes to its fields show only after another setViewModel or invalidateAll.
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
import com.homeautomation.signature.R;
import com.prilenia.ui8.adddevice.stepitems.InlineNavigationItem;

/**
 * Binds item_add_device_item_inline_navigation.xml: the link's title, and a tap hands the navigation to the item's listener.
 */
public class ItemAddDeviceItemInlineNavigationBindingImpl extends ItemAddDeviceItemInlineNavigationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The title view sits in slot 1, and the root row is slot 0.
        sViewsWithIds.put(R.id.title, 1);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * flag 0x1L: viewModel, flag 0x2L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemAddDeviceItemInlineNavigationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: the root row and the title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemAddDeviceItemInlineNavigationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields, which matches onFieldChange returning false.
        super(bindingComponent, root, 0
                , (TextView) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs a first pass, so a row shown without a model has no title text and no click
        // listener.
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
        // PairingViewModel sets each InlineNavigationItem under variable id 13.
        if (13 == variableId) {
            setViewModel((InlineNavigationItem) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable InlineNavigationItem viewModel) {
        this.mViewModel = viewModel;
        // OR-ing keeps any pending invalidate-all bit, and executeBindings acts when either bit is
        // set.
        synchronized (this) {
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
        InlineNavigationItem viewModel = mViewModel;
        // 0x3 covers a new model and invalidate-all.
        if ((dirtyFlags & 0x3L) != 0) {
            title.setText(viewModel == null ? null : viewModel.title);
            // The click goes on the root row rather than the title, so a tap anywhere on the row
            // navigates. With no item or no listener, the click listener is removed. The item is
            // captured when the pass runs, so each tap uses the navigation the item holds at that
            // moment.
            mboundView0.setOnClickListener(viewModel == null || viewModel.listener == null ? null : view -> viewModel.listener.onValue(viewModel.navigation));
        }
    }
}
