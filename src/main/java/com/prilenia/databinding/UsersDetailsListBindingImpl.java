/*
 * Connects the list RecyclerView to a ControllersListViewModel held as handler. setHandler marks
 * bit 0x1 and requests a rebind. executeBindings then gives the handler's itemBinding and items to
 * BindingRecyclerViewAdapters.setAdapter. The layout's only view with an id is list; the root
 * LinearLayout is captured and its tag cleared, but nothing is bound to it.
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
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.ui8.account.users.details.controllers.ControllersListViewModel;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

/**
 * Binds account_controllers_list_fragment.xml: fills list from the handler's items (controller rows
 * and the done button) with the handler's item binding.
 */
public class UsersDetailsListBindingImpl extends UsersDetailsListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Registers list under slot 1 so it arrives at bindings[1] for the constructor.
        sViewsWithIds.put(R.id.list, 1);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * flag 0x1L: handler, flag 0x2L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public UsersDetailsListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots are collected: the root at 0 and list at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private UsersDetailsListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class stores the RecyclerView as list. The 0 means no observed fields, so edits
        // inside the handler are not watched.
        super(bindingComponent, root, 0, (RecyclerView) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 0x2 alone satisfies the 0x3 mask, so the first pass sets the adapter even
            // before setHandler runs.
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
        // 23: the fragment's ControllersListViewModel, as FragmentUtils.inflateBinding sets it.
        if (BR.viewModel == variableId) {
            // Values of other types fail this cast; null clears the handler.
            setHandler((ControllersListViewModel) variable);
            return true;
        }
        return false;
    }

    public void setHandler(@Nullable ControllersListViewModel handler) {
        this.mHandler = handler;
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot-and-clear under the lock keeps a setHandler made during binding from being
            // lost.
            mDirtyFlags = 0;
        }
        // The list object stays the same for the view model's life; the adapter follows its changes.
        if ((dirtyFlags & 0x3L) != 0) {
            ControllersListViewModel handler = mHandler;
            // With no handler, both itemBinding and items go in as null. The four trailing nulls
            // leave the remaining setAdapter arguments unset.
            BindingRecyclerViewAdapters.setAdapter(list, handler != null ? handler.itemBinding : null,
                    handler != null ? handler.items : null, null, null, null, null);
        }
    }
}
