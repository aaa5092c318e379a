/*
 * Fills a billing plan row from a BillingPlanItemViewData: name, price and description texts, the
 * description's visibility and the row's selected state. setItemViewData stores the item and
 * requests a rebind. executeBindings clears the flag and rewrites every view from the item on each
 * pass, without checking flags or registering anything to observe. setVariable accepts no variable
 * id, so the item arrives only through setItemViewData.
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
import com.prilenia.ui8.register.freemium.billing.BillingPlanItemViewData;

/**
 * Binds billing_plan_item.xml.
 */
public class BillingPlanItemBindingImpl extends BillingPlanItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // No views have ids; the root and the three texts are reached by binding tags, four
        // entries in the array.
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;

    /**
     * flag 0x1L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public BillingPlanItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private BillingPlanItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields: nothing is observed, so the item's values, including selected, are read
        // only when a rebind runs.
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        return false;
    }

    @Override
    public void setItemViewData(@Nullable BillingPlanItemViewData itemViewData) {
        this.mItemViewData = itemViewData;
        // No dirty bit is set here; requestRebind alone schedules the pass, and executeBindings
        // runs its writes regardless of the flags.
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
        synchronized (this) {
            mDirtyFlags = 0;
        }
        BillingPlanItemViewData item = mItemViewData;
        // Without an item the texts are cleared and the row shows as not selected.
        this.mboundView1.setText(item != null ? item.getName() : null);
        this.mboundView2.setText(item != null ? item.getPrice() : null);
        this.mboundView3.setText(item != null ? item.getDescription() : null);
        // The description shows only when an item is set and isDescriptionMissing is false;
        // otherwise GONE also removes its space.
        this.mboundView3.setVisibility(item != null && !item.isDescriptionMissing() ? View.VISIBLE : View.GONE);
        // A null selected value counts as not selected.
        this.mboundView0.setSelected(item != null && item.getSelected() != null && item.getSelected().get());
    }
}
