/*
 * Binds the billing plan selection screen to a SelectBillingPlanViewModel: its observable loading
 * flag drives the swipe refresh spinner, and its items and item binding fill the RecyclerView
 * through the binding collection adapter. Setting the view model or invalidating all sets a flag
 * and requests a rebind. The loading flag is observed in local slot 0, so a change in it alone
 * reruns only the spinner step.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.support.binding.ViewBindingAdapters;
import com.prilenia.ui8.services.billing.SelectBillingPlanViewModel;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

/**
 * Binds activity_select_billing_plan_ui8.xml to BillingListBinding: it holds viewModel.
 */
public class BillingListBindingImpl extends BillingListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // itemList and refreshLayout sit at indices 1 and 2, and the root at 0, three entries in
        // all.
        sViewsWithIds.put(R.id.itemList, 1);
        sViewsWithIds.put(R.id.refreshLayout, 2);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * flag 0x1L: viewModel, flag 0x2L: invalidate all, flag 0x4L: viewModel.loading.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public BillingListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private BillingListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 local field, the observer slot for the loading flag.
        super(bindingComponent, root, 1, (RecyclerView) bindings[1], (SwipeRefreshLayout) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2L is in both masks in executeBindings, so the first pass sets the spinner and the
            // adapter.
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
            setViewModel((SelectBillingPlanViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable SelectBillingPlanViewModel viewModel) {
        this.viewModel = viewModel;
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
        switch (localFieldId) {
            case 0:
                synchronized (this) {
                    // Slot 0 maps to 0x4L rather than 0x1L, since 0x1L and 0x2L are taken by the
                    // view model and invalidate all; any fieldId counts.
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
        SelectBillingPlanViewModel viewModel = this.viewModel;
        // 0x7L: a new view model, invalidate all or a loading change re-reads loading; with no
        // view model the slot is cleared and refreshing is set to false.
        if ((dirtyFlags & 0x7L) != 0) {
            ObservableBoolean loading = viewModel != null ? viewModel.loading : null;
            updateRegistration(0, loading);
            ViewBindingAdapters.setRefreshing(refreshLayout, loading != null && loading.get());
        }
        // Runs only for a new view model or invalidate all, and not at all while the view model is
        // null, so the list keeps whatever adapter it already has then.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            // The plans, then the footer, each class in its own row layout.
            BindingRecyclerViewAdapters.setAdapter(itemList, ItemBinding.of(viewModel.itemBinding), viewModel.items, null, null, null, null);
        }
    }
}
