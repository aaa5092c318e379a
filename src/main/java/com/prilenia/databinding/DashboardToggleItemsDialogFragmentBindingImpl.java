/*
 * Keeps the dialog's toolbar title and filter visibility in step with a ToggleItemsViewModel.
 * setViewModel and onFieldChange only set bits in mDirtyFlags and request a rebind.
 * executeBindings later swaps the flags for zero under the lock and reruns each view update whose
 * mask meets a set bit. Each update re-registers its observable, selectLabel as slot 0 and
 * multiSelectMode as slot 1, so changes to either come back through onFieldChange.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.uipro.common.views.DeviceFilterView;
import com.prilenia.uipro.dashboard.sections.toggleitems.ToggleItemsViewModel;

/**
 * Binds dashboard_toggle_items_dialog_fragment.xml: it holds viewModel for the layout.
 */
public class DashboardToggleItemsDialogFragmentBindingImpl extends DashboardToggleItemsDialogFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Values are indexes into the array that mapBindings fills. Index 0 is the root, so these
        // take 1 to 3, and the size 4 passed to mapBindings covers them all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.filterView, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.itemsRv, 3);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * flag 0x1L: viewModel, flag 0x2L: invalidate all, flags 0x4L, 0x8L: viewModel.selectLabel, .multiSelectMode.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DashboardToggleItemsDialogFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DashboardToggleItemsDialogFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 gives the two observer slots used in executeBindings.
        super(bindingComponent, root, 2, (DeviceFilterView) bindings[1], (Toolbar) bindings[2], (RecyclerView) bindings[3]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Ends by marking everything dirty, so the first rebind sets every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This replaces the flags rather than ORing into them. The invalidate-all bit alone
            // meets both masks in executeBindings, since 0x7 and 0xb each contain 0x2.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The flags start all set and only executeBindings clears them, so a new binding
            // reports pending work until its first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only viewModel is known; any other id returns false, so the caller can tell the variable
        // is not in this layout.
        if (BR.viewModel == variableId) {
            setViewModel((ToggleItemsViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ToggleItemsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x1 is in both update masks, so a new model refreshes the title and the filter.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Only delegates; the multiSelectMode LiveData registered in executeBindings is observed
        // against the owner set here.
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slots 0 and 1 exist, and only whole-object notifications (BR._all) count; anything
        // else is refused without dirtying.
        if (localFieldId < 0 || localFieldId > 1 || fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // Slot 0 becomes 0x4 << 0 = 0x4 (selectLabel), and slot 1 becomes 0x4 << 1 = 0x8
            // (multiSelectMode).
            mDirtyFlags |= 0x4L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and zeroing the flags in one locked step means a change that arrives while
            // views update sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ToggleItemsViewModel viewModel = mViewModel;
        // 0x7 covers the view model, invalidate all and selectLabel; a multiSelectMode change
        // alone (0x8) skips the title.
        if ((dirtyFlags & 0x7L) != 0) {
            ObservableField<String> selectLabel = viewModel == null ? null : viewModel.getSelectLabel();
            // Points slot 0's listener at the current field, or drops it when there is no model.
            updateRegistration(0, selectLabel);
            // With no model or no field, the title is set to null.
            toolbar.setTitle(selectLabel == null ? null : selectLabel.get());
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // The grouping filter is offered in multi-select mode only.
            MutableLiveData<Boolean> multiSelectMode = viewModel == null ? null : viewModel.getMultiSelectMode();
            updateLiveDataRegistration(1, multiSelectMode);
            // safeUnbox turns a null value into false, so an unset LiveData hides the filter just
            // as a missing model does.
            filterView.setVisibility(multiSelectMode != null && safeUnbox(multiSelectMode.getValue()) ? View.VISIBLE : View.GONE);
        }
    }
}
