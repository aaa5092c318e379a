/*
 * Connects the dashboard selection screen's layout to a DashboardSelectionViewModel. The
 * constructor maps the root LinearLayout plus the add button, list and swipe-refresh views, and
 * setSelectionViewModel stores the model and marks it dirty. Each change sets a bit in mDirtyFlags
 * and requests a rebind. executeBindings later takes and clears those bits under the object's lock
 * and rewires the two listeners. No observable fields are watched, so views change only when the
 * variable is set or everything is invalidated.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.uipro.customdashboard.selection.DashboardSelectionViewModel;

/**
 * Binds select_dashboard_fragment.xml to SelectDashboardFragmentBinding: it holds selectionViewModel.
 */
public class SelectDashboardFragmentBindingImpl extends SelectDashboardFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each id to its slot in the array mapBindings fills; slot 0 is the root, so
        // dashboardsRV lands in slot 2 and is cast to RecyclerView in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.addButton, 1);
        sViewsWithIds.put(R.id.dashboardsRV, 2);
        sViewsWithIds.put(R.id.dashboardsSRL, 3);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * flag 0x1L: selectionViewModel, flag 0x2L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SelectDashboardFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the size of the bindings array: the root plus the three ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SelectDashboardFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FloatingActionButton) bindings[1], (RecyclerView) bindings[2], (SwipeRefreshLayout) bindings[3]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The tag only helps mapBindings find the root, so it is cleared once mapping is done.
        this.mboundView0.setTag(null);
        // Lets DataBindingUtil find this binding again from the root view.
        setRootTag(root);
        // Until this call mDirtyFlags has every bit set, so hasPendingBindings already reports
        // work; invalidateAll narrows it to 0x2 and schedules the first pass.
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
        if (BR.selectionViewModel == variableId) {
            setSelectionViewModel((DashboardSelectionViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setSelectionViewModel(@Nullable DashboardSelectionViewModel selectionViewModel) {
        this.mSelectionViewModel = selectionViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.selectionViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * No observable is registered (local field count 0), so there is never a field change to
     * handle.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and zeroing the flags under the lock means a variable set while this pass
            // runs raises new bits and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The add button and the pull to refresh go to the view model that is bound at the time.
        if ((dirtyFlags & 0x3L) != 0) {
            final DashboardSelectionViewModel viewModel = mSelectionViewModel;
            // A null model passes null, which removes any listener an earlier model left on the
            // button.
            addButton.setOnClickListener(viewModel == null ? null : v -> viewModel.addDashboard());
            dashboardsSRL.setOnRefreshListener(viewModel == null ? null : () -> {
                // The indicator is switched off here, and this binding never turns it back on.
                dashboardsSRL.setRefreshing(false);
                viewModel.loadDashboards();
            });
        }
    }
}
