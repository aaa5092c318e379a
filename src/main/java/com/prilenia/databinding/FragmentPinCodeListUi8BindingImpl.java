/*
 * Pushes the adapters' item binding and items into the recycler view, and wires pull-to-refresh
 * and the add button to the presenter. Setting either variable ORs its bit into mDirtyFlags and
 * requests a rebind. executeBindings takes the bits and redoes only the work that depends on them.
 * No observable fields are registered, so only the two setters and invalidateAll cause updates.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.ui8.pincodemanagement.pincodes.PinCodeListAdapters;
import com.prilenia.ui8.pincodemanagement.pincodes.PinCodeListPresenterContract;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

/**
 * Binds fragment_pin_code_list_ui8.xml: the codes' list, pull-to-refresh, and the add button to the presenter's showDevices
 * (which opens the add dialog with the locks).
 */
public class FragmentPinCodeListUi8BindingImpl extends FragmentPinCodeListUi8Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These become indexes 1 to 3 of the mapBindings array; index 0 is the root LinearLayout.
        sViewsWithIds.put(R.id.swipeRefreshLayout, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
        sViewsWithIds.put(R.id.addPinCodeButton, 3);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final View addPinCodeButton;

    /**
     * flag 0x1L: adapters, flag 0x2L: presenter, flag 0x4L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentPinCodeListUi8BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root plus the three ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentPinCodeListUi8BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots; nothing in this class calls updateRegistration.
        super(bindingComponent, root, 0, (SwipeRefreshLayout) bindings[1], (RecyclerView) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.addPinCodeButton = (View) bindings[3];
        setRootTag(root);
        // The all-ones initial flags are replaced by 0x4, which both masks in executeBindings
        // include, so the first pass does all the work the current variables allow.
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
        if (BR.adapters == variableId) {
            setAdapters((PinCodeListAdapters) variable);
            return true;
        }
        if (BR.presenter == variableId) {
            setPresenter((PinCodeListPresenterContract) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setAdapters(@Nullable PinCodeListAdapters adapters) {
        this.mAdapters = adapters;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.adapters);
        super.requestRebind();
    }

    @Override
    public void setPresenter(@Nullable PinCodeListPresenterContract presenter) {
        this.mPresenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    /**
     * Only defers to ViewDataBinding; nothing here observes LiveData.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with no registered fields there is nothing to mark dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PinCodeListAdapters adapters = mAdapters;
        PinCodeListPresenterContract presenter = mPresenter;
        // 0x5 is adapters change or full rebind. With null adapters the recycler view keeps
        // whatever adapter it had. The call passes no custom adapter, item ids, view holder
        // factory or diff config.
        if ((dirtyFlags & 0x5L) != 0 && adapters != null) {
            BindingRecyclerViewAdapters.setAdapter(recyclerView, adapters.itemBinding, adapters.items, null, null, null, null);
        }
        // 0x6 is presenter change or full rebind. A null presenter clears both listeners;
        // otherwise the lambda captures this pass's presenter, and a later setPresenter reruns
        // this block to replace it.
        if ((dirtyFlags & 0x6L) != 0) {
            swipeRefreshLayout.setOnRefreshListener(presenter);
            addPinCodeButton.setOnClickListener(presenter == null ? null : view -> presenter.showDevices());
        }
    }
}
