/*
 * Keeps one TextView showing the html field of an HtmlTextItem, and re-registers for changes to
 * that field on every rebind. The setters and the field-change callback only OR bits into
 * mDirtyFlags under the instance lock and then request a rebind. executeBindings later takes and
 * clears those bits in one locked step and pushes the current value to the view. The constructor
 * maps the views and sets the root tag before invalidateAll, so the first pass finds the text view
 * in place.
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
import com.prilenia.ui8.adddevice.stepitems.HtmlTextItem;

/**
 * Binds item_add_device_item_text.xml: the item's html text.
 */
public class ItemAddDeviceItemTextBindingImpl extends ItemAddDeviceItemTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Index 1 of the mapped bindings array is the view with id text and index 0 is the root,
        // which is why mapBindings is asked for 2 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text, 1);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * flag 0x1L: viewModel, flag 0x2L: invalidate all, flag 0x4L: an observed field of viewModel.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemAddDeviceItemTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemAddDeviceItemTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: slot 0, which executeBindings uses for
        // html.
        super(bindingComponent, root, 1
                , (TextView) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view, and setRootTag then stores this
        // binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR: 0x2 on its own passes the 0x7 mask in
            // executeBindings, so the next pass refreshes the view.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the all-ones value the field starts with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The wizard steps set each HtmlTextItem under variable id 13.
        if (13 == variableId) {
            setViewModel((HtmlTextItem) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable HtmlTextItem viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // OR keeps any bits that earlier calls set and that have not been bound yet.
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
        synchronized (this) {
            // Only slot 0 is registered, so every field change maps to the same 0x4 bit; returning
            // true requests a rebind.
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and zeroing under the lock means a change flagged during the view update
            // below sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HtmlTextItem viewModel = mViewModel;
        if ((dirtyFlags & 0x7L) != 0) {
            // Registering slot 0 against the current html field drops the listener on any earlier
            // field, so switching view models stops updates from the old one.
            updateRegistration(0, viewModel == null ? null : viewModel.html);
            // With no view model the text is cleared to null.
            text.setText(viewModel == null ? null : viewModel.html.get());
        }
    }
}
