/*
 * Shows a TitleItem's observable title in titleText; this binding sets no click listener.
 * setDashboardItem, invalidateAll and changes in the observed title field each set a bit in
 * mDirtyFlags under the lock and request a rebind. executeBindings reads and clears the bits
 * together, then refreshes the text when any of the three bits is set. The title field is observed
 * in slot 0 and re-registered on each refresh, so a new item's title replaces the old one's.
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
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.uipro.dashboard.configuredashboard.viewmodel.TitleItem;

/**
 * Binds configure_dashboard_image_item_uipro.xml.
 */
public class ConfigureDashboardImageItemUiproBindingImpl extends ConfigureDashboardImageItemUiproBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // titleText is slot 1; slot 0 is the root layout.
        sViewsWithIds.put(R.id.titleText, 1);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView titleText;

    /**
     * flag 0x1L: dashboardItem, flag 0x2L: invalidate all, flag 0x4L: dashboardItem.title.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ConfigureDashboardImageItemUiproBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 2 slots, in the order the private constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ConfigureDashboardImageItemUiproBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, for the item's title field.
        super(bindingComponent, root, 1);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText = (TextView) bindings[1];
        setRootTag(root);
        // Leaves a full rebind pending, so the first pass sets the text even if no item is ever
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 alone passes the 0x7 mask, so overwriting the other bits loses nothing.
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
        // Other ids return false, meaning this layout has no such variable.
        if (BR.dashboardItem == variableId) {
            setDashboardItem((TitleItem) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setDashboardItem(@Nullable TitleItem dashboardItem) {
        this.mDashboardItem = dashboardItem;
        synchronized (this) {
            // 0x1 passes the 0x7 mask, so a new item refreshes the text.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.dashboardItem);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Accepts only slot 0, the title field, and only whole-object changes (BR._all, raised by
        // ObservableField.set).
        if (localFieldId < 0 || localFieldId > 0 || fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // For slot 0 this is 0x4, the title bit.
            mDirtyFlags |= 0x4L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and clearing under one lock keeps changes raised during the rebind for the next
        // pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TitleItem dashboardItem = mDashboardItem;
        // Each defined bit passes: 0x1 for a new item, 0x2 for a full rebind, 0x4 for a title
        // change.
        if ((dirtyFlags & 0x7L) != 0) {
            ObservableField<String> title = dashboardItem == null ? null : dashboardItem.getTitle();
            // Registering moves observation to the current title field; null leaves nothing
            // observed.
            updateRegistration(0, title);
            // A null item or null field clears the text.
            TextViewBindingAdapter.setText(titleText, title == null ? null : title.get());
        }
    }
}
