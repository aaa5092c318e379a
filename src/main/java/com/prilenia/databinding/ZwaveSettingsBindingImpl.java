/*
 * Shows one Z-Wave parameter row from a ZwaveParameterItemViewData set through setItemViewData.
 * Nothing is observed and setVariable accepts no id. The row changes only when the item is set
 * again or the binding is invalidated, and either one sets a bit and schedules executeBindings.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.homeautomation.signature.R;
import com.prilenia.ui8.zwavesettings.ZwaveParameterItemViewData;

/**
 * Binds zwave_parameter_item.xml: the parameter's label, a tap on the row edits it and the status
 * icon deletes it; default parameters cannot be deleted, so their icon is hidden.
 */
public class ZwaveSettingsBindingImpl extends ZwaveSettingsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iconImage, 1);
        sViewsWithIds.put(R.id.statusImage, 2);
        // Three views carry ids and become superclass fields at indexes 1 to 3; index 0 is the
        // root.
        sViewsWithIds.put(R.id.labelText, 3);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * flag 0x1L: itemViewData, flag 0x2L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ZwaveSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ZwaveSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observer slots, because item fields are read once per pass and not observed.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageView) bindings[2], (TextView) bindings[3]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        // Returning false for every id means the item cannot be set through the generic variable
        // path; setItemViewData is the only way in.
        return false;
    }

    @Override
    public void setItemViewData(@Nullable ZwaveParameterItemViewData zwaveViewModel) {
        this.mZwaveViewModel = zwaveViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // No property change is notified; only a rebind is requested.
        super.requestRebind();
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
            // Flags are copied and cleared under the lock, so a setItemViewData call during the
            // pass is kept for the next pass.
            mDirtyFlags = 0;
        }
        ZwaveParameterItemViewData item = this.mZwaveViewModel;
        // The listeners read the item when clicked, so they are attached once.
        if ((dirtyFlags & 0x2L) != 0) {
            // Only the invalidate-all bit attaches them, which happens in the constructor and on
            // later invalidateAll calls; setting an item alone does not.
            this.mboundView0.setOnClickListener(view -> {
                // A tap after the item is replaced acts on the new item, and a tap with no item
                // does nothing.
                ZwaveParameterItemViewData clicked = this.mZwaveViewModel;
                if (clicked != null) {
                    clicked.invokeEdit();
                }
            });
            this.statusImage.setOnClickListener(view -> {
                ZwaveParameterItemViewData clicked = this.mZwaveViewModel;
                if (clicked != null) {
                    clicked.invokeDelete();
                }
            });
        }
        // 0x3 re-runs this block on a new item or an invalidation.
        if ((dirtyFlags & 0x3L) != 0) {
            this.labelText.setText(item != null ? item.getLabel() : null);
            // With no item the icon is gone too.
            this.statusImage.setVisibility(item != null && !item.isDefaultParameter() ? View.VISIBLE : View.GONE);
        }
    }
}
