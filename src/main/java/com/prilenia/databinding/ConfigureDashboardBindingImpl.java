/*
 * Shows emptyText while the view model's item list is missing or empty, and wires the toolbar's
 * navigation button to viewModel.commitChanges(). The list arrives as LiveData observed through
 * local field slot 0, so its updates reach onFieldChange only while a LifecycleOwner is set on the
 * binding. Each change sets a bit in mDirtyFlags under the lock and requests a rebind; a change is
 * a new view model, invalidateAll, or a new list value. executeBindings takes and clears the bits
 * at once and refreshes only the parts those bits select.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.uipro.dashboard.configuredashboard.ConfigureDashboardViewModel;
import com.prilenia.uipro.dashboard.configuredashboard.viewmodel.ConfigureDashboardItem;
import java.util.List;

/**
 * Binds configure_dashboard_activity_uipro.xml to ConfigureDashboardBinding: it holds viewModel.
 */
public class ConfigureDashboardBindingImpl extends ConfigureDashboardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These ids map to slots 1 to 4; slot 0 is the root layout, and the super call casts each
        // slot in this order.
        sViewsWithIds.put(R.id.configureItemsRV, 1);
        sViewsWithIds.put(R.id.emptyText, 2);
        sViewsWithIds.put(R.id.sectionControllerText, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final Toolbar mboundView4;

    /**
     * flag 0x1L: viewModel, flag 0x2L: invalidate all, flag 0x4L: viewModel.itemsView.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ConfigureDashboardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ConfigureDashboardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4, the toolbar, goes to the superclass and is also kept here as mboundView4 for the
        // navigation listener.
        super(bindingComponent, root, 1, (RecyclerView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (Toolbar) bindings[4]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (Toolbar) bindings[4];
        setRootTag(root);
        // Leaves 0x2 pending, so the first pass sets both the empty-text visibility and the
        // navigation listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 alone passes both masks in executeBindings, so overwriting the other bits loses
            // nothing.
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
        // Any other id returns false, so the caller knows this layout has no such variable.
        if (BR.viewModel == variableId) {
            setViewModel((ConfigureDashboardViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ConfigureDashboardViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // 0x1 passes both masks: a new view model re-reads the list and rebuilds the listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the owner up; ViewDataBinding needs it to observe the LiveData registered in slot
        // 0.
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the items LiveData, with a BR._all change is accepted.
        if (localFieldId < 0 || localFieldId > 0 || fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // 0x4L << 0 is 0x4, the itemsView bit.
            mDirtyFlags |= 0x4L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and clearing together keeps any change raised during the rebind for the next
        // pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ConfigureDashboardViewModel viewModel = mViewModel;
        // 0x7 covers a new view model, a full rebind, or a new list value.
        if ((dirtyFlags & 0x7L) != 0) {
            LiveData<List<ConfigureDashboardItem<?>>> items = viewModel == null ? null : viewModel.getItemsView();
            // Registering replaces any previous LiveData in slot 0, so after switching view models
            // the old list no longer triggers rebinds.
            updateLiveDataRegistration(0, items);
            // Null view model, null LiveData, null value, or a list of 0 items give VISIBLE; a
            // list of 3 items gives GONE.
            boolean empty = items == null || items.getValue() == null || items.getValue().isEmpty();
            emptyText.setVisibility(empty ? View.VISIBLE : View.GONE);
        }
        // 0x3 leaves out the list bit, so a new list value (flags 0x4) keeps the current listener.
        if ((dirtyFlags & 0x3L) != 0) {
            // Done: the changes go back to the dashboard (or, with none, the screen closes).
            mboundView4.setNavigationOnClickListener(viewModel == null ? null : view -> viewModel.commitChanges());
        }
    }
}
