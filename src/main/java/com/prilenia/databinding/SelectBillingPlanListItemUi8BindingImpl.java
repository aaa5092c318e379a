/*
 * Fills one billing plan row: a checkbox labelled with the plan name, a subtitle and a
 * description. The view model's isChecked is registered in observable slot 0, so its changes set
 * dirty bit 0x4 through onFieldChange, while setViewModel sets 0x1 and invalidateAll sets 0x2.
 * executeBindings rewrites the checked state on any of these bits, but updates the texts and the
 * checkbox listener only on 0x1 or 0x2. The listener writes taps straight back into isChecked.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.ui8.services.billing.BillingPlanItemViewModel;

/**
 * Binds select_billing_plan_list_item_ui8.xml: it holds viewModel for the layout.
 */
public class SelectBillingPlanListItemUi8BindingImpl extends SelectBillingPlanListItemUi8Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // All four views carry binding tags: 0 is the root, 1 the checkbox, and 2 and 3 the
        // subtitle and description text views.
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final CheckBox mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;

    /**
     * flag 0x1L: viewModel, flag 0x2L: invalidate all, flag 0x4L: viewModel.isChecked.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SelectBillingPlanListItemUi8BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SelectBillingPlanListItemUi8BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for isChecked.
        super(bindingComponent, root, 1);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (CheckBox) bindings[1];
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
            setViewModel((BillingPlanItemViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable BillingPlanItemViewModel viewModel) {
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
        // Any property notification from slot 0 counts, whatever its fieldId. Other slots return
        // false.
        switch (localFieldId) {
            case 0:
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
            mDirtyFlags = 0;
        }
        final BillingPlanItemViewModel viewModel = mViewModel;
        // Read before the masks are tested, because both the checked-state block and the listener
        // lambda below need the same reference.
        ObservableBoolean checked = viewModel != null ? viewModel.isChecked : null;
        // 0x7 is 0x4 | 0x2 | 0x1. Tapping the box runs the listener, which sets isChecked. If that
        // changes the value, onFieldChange sets 0x4, and the next pass runs only this block (0x4 &
        // 0x3 is 0), writing back the value the box already shows.
        if ((dirtyFlags & 0x7L) != 0) {
            updateRegistration(0, checked);
            CompoundButtonBindingAdapter.setChecked(mboundView1, checked != null && checked.get());
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // mboundView1 is a CheckBox, which is a TextView, so the plan name becomes the
            // checkbox label.
            TextViewBindingAdapter.setText(mboundView1, viewModel != null ? viewModel.name : null);
            TextViewBindingAdapter.setText(mboundView2, viewModel != null ? viewModel.subtitle : null);
            // With a null view model or a null isChecked the listener is removed, so taps change
            // only the checkbox and nothing is written back.
            TextViewBindingAdapter.setText(mboundView3, viewModel != null ? viewModel.description : null);
            // Checking a plan writes back to the row, whose callback tells the presenter.
            CompoundButtonBindingAdapter.setListeners(mboundView1, checked == null ? null
                    : (button, isChecked) -> checked.set(isChecked), null);
        }
    }
}
