/*
 * Binds an info dialog layout to an InfoViewModel: the title and message go into two text views,
 * and the action button calls the model's closeDialog. setItem registers the model itself at
 * observable slot 0. Both a new model and any property change the model reports therefore set flag
 * 0x2, and the next executeBindings rewrites all three views. In this binding 0x1 means invalidate
 * all and 0x2 means the item.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import com.homeautomation.signature.R;
import com.prilenia.ui.dialog.info.InfoViewModel;

/**
 * Binds dialog_info_bind.xml to ServiceItemBinding.
 */
public class ServiceItemBindingImpl extends ServiceItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The button, title and subtitle take slots 1 to 3 after the root, four slots in all.
        sViewsWithIds.put(R.id.actionButton, 1);
        sViewsWithIds.put(R.id.titleText, 2);
        sViewsWithIds.put(R.id.subtitleText, 3);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * flag 0x1L: invalidate all, flag 0x2L: item (and its changes).
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ServiceItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ServiceItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 local field: the InfoViewModel, observed as a whole.
        super(bindingComponent, root, 1, (Button) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Here 0x1 means invalidate all; executeBindings still catches it through the 0x3
            // mask.
            mDirtyFlags = 0x1L;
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
        // 24: the dialog's view model, as InfoDialog.getVariableId binds it.
        if (24 == variableId) {
            setItem((InfoViewModel) variable);
            return true;
        }
        return false;
    }

    public void setItem(@Nullable InfoViewModel item) {
        // Registering before storing swaps the listener from any previous model to this one; null
        // unregisters it.
        updateRegistration(0, item);
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Only a rebind is requested; no property change is announced for this variable.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                synchronized (this) {
                    // Any property change of the model, whatever its fieldId, marks the item
                    // dirty, so a single change rewrites the title, the message and the click
                    // listener.
                    mDirtyFlags |= 0x2L;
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
        final InfoViewModel item = mItem;
        // For example, a reported change leaves 0x2, and 0x2 & 0x3 is nonzero, so all three views
        // refresh.
        if ((dirtyFlags & 0x3L) != 0) {
            // The dialog's title and message, read from its arguments when it starts.
            TextViewBindingAdapter.setText(titleText, item != null ? item.getTitle() : null);
            TextViewBindingAdapter.setText(subtitleText, item != null ? item.getMessage() : null);
            // The lambda captures the final local item, so a click calls closeDialog on the model
            // bound in this pass. With no model the listener is removed.
            actionButton.setOnClickListener(item == null ? null : view -> item.closeDialog());
        }
    }
}
