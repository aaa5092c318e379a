/*
 * Fills the restrictions list from the view model and drives the refresh indicator and the add
 * button's visibility from two ObservableBooleans. Add clicks go to the presenter. Setters and
 * observable changes OR bits into mDirtyFlags and request a rebind. executeBindings takes the
 * bits, re-registers the observables when the view model changes, and updates only the views whose
 * masks match. Slot 0 watches headerVisible and slot 1 watches loading, and onFieldChange shifts
 * 0x8 by the slot number to mark them.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.support.binding.ViewBindingAdapters;
import com.prilenia.ui8.devices.pinCodes.restrictions.RestrictionsPinCodeActions;
import com.prilenia.ui8.devices.pinCodes.restrictions.RestrictionsPinCodeViewModel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

/**
 * Binds fragment_restrictions_pin_code_ui8.xml: the restrictions list (section headers and rows), refreshing while
 * viewModel.headerVisible, and the add button, shown while the code takes restrictions (viewModel.loading), which asks
 * the presenter for the controller's time zone and so opens the add-restriction dialog.
 */
public class FragmentRestrictionsPinCodeUi8BindingImpl extends FragmentRestrictionsPinCodeUi8Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the refresh layout has an id. The list and the add button reach bindings[2] and
        // bindings[3] through the layout's binding tags, which the constructor clears with
        // setTag(null).
        sViewsWithIds.put(R.id.refreshLayout, 1);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final RecyclerView mboundView2;
    @NonNull
    private final View mboundView3;

    /**
     * flag 0x1L: presenter, flag 0x2L: viewModel, flag 0x4L: invalidate all, flag 0x8L: viewModel.headerVisible,
     * flag 0x10L: viewModel.loading.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentRestrictionsPinCodeUi8BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentRestrictionsPinCodeUi8BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable slots: 0 for headerVisible, 1 for loading.
        super(bindingComponent, root, 2, (SwipeRefreshLayout) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (RecyclerView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (View) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x4, which all four masks in executeBindings
        // include.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
        if (BR.presenter == variableId) {
            setPresenter((RestrictionsPinCodeActions) variable);
            return true;
        }
        if (BR.viewModel == variableId) {
            setViewModel((RestrictionsPinCodeViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setPresenter(@Nullable RestrictionsPinCodeActions presenter) {
        this.mPresenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable RestrictionsPinCodeViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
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
        // BR._all is the id an ObservableBoolean sends when set. Slot 0 sets 0x8 and slot 1 sets
        // 0x10, since 0x8 << 1 = 0x10.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L << localFieldId;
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
        RestrictionsPinCodeActions presenter = mPresenter;
        RestrictionsPinCodeViewModel viewModel = mViewModel;
        // 0x6 is a new view model or full rebind; ItemBinding.of builds the item binding from the
        // view model's itemBinding value. A null view model leaves the list's adapter as it was.
        if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
            BindingRecyclerViewAdapters.setAdapter(mboundView2, ItemBinding.of(viewModel.itemBinding), viewModel.items, null, null, null, null);
        }
        // 0xe covers a new view model, a full rebind and a headerVisible change, so presenter-only
        // changes skip this. A null view model or field means not refreshing.
        if ((dirtyFlags & 0xeL) != 0) {
            ObservableBoolean headerVisible = viewModel == null ? null : viewModel.headerVisible;
            // Points slot 0 at the current view model's field, or clears it for null, so the old
            // view model's field stops marking this binding dirty.
            updateRegistration(0, headerVisible);
            ViewBindingAdapters.setRefreshing(refreshLayout, headerVisible != null && headerVisible.get());
        }
        // 0x16 is a new view model, a full rebind or a loading change; the add button is visible
        // only while loading is present and true.
        if ((dirtyFlags & 0x16L) != 0) {
            ObservableBoolean loading = viewModel == null ? null : viewModel.loading;
            updateRegistration(1, loading);
            ViewBindingAdapters.setVisible(mboundView3, loading != null && loading.get());
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // 0x5 is a presenter change or full rebind; the lambda holds this pass's presenter,
            // and a null presenter removes the listener.
            mboundView3.setOnClickListener(presenter == null ? null : view -> presenter.loadTimeZone());
        }
    }
}
