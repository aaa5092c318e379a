/*
 * Shows a restriction section's title and follows changes to it. setViewModel sets bit 0x1 and
 * requests a rebind. executeBindings then registers the model's title ObservableField in slot 0
 * and copies its value into the text view. A later set on that field calls onFieldChange, sets bit
 * 0x4 and leads to another pass.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.ui8.devices.pinCodes.restrictions.RestrictionSectionHeader;

/**
 * Binds restrictions_header_item_ui8.xml: the section's title.
 */
public class RestrictionsHeaderItemUi8BindingImpl extends RestrictionsHeaderItemUi8Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // With no id table, mapBindings finds both views through their binding tags.
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;

    /**
     * flag 0x1L: viewModel, flag 0x2L: invalidate all, flag 0x4L: viewModel.title.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public RestrictionsHeaderItemUi8BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private RestrictionsHeaderItemUi8BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, slot 0, for the title field.
        super(bindingComponent, root, 1);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Sets just the invalidate-all bit 0x2, so the first pass fills the title.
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
        if (BR.viewModel == variableId) {
            setViewModel((RestrictionSectionHeader) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable RestrictionSectionHeader viewModel) {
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
        // ObservableField.set notifies with BR._all, so this matches a new title value. For
        // example, title.set on the registered field sets 0x4, which the 0x7 mask in
        // executeBindings picks up.
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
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
            // Snapshot and clear under the lock; a title change during the pass leaves 0x4 set for
            // the next pass.
            mDirtyFlags = 0;
        }
        RestrictionSectionHeader viewModel = mViewModel;
        if ((dirtyFlags & 0x7L) != 0) {
            ObservableField<String> title = viewModel == null ? null : viewModel.title;
            // Re-registering slot 0 stops listening to the title of any earlier view model, so
            // only the current one triggers rebinds.
            updateRegistration(0, title);
            // With no view model or no title field, the text is cleared to null.
            mboundView1.setText(title == null ? null : title.get());
        }
    }
}
