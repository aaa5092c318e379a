/*
 * Fills one permission row from its PermissionItem. setUserTypeViewModel and invalidateAll only
 * set a dirty bit and request a rebind. executeBindings later reads the current item, sets both
 * texts from string resources and attaches fresh click listeners. With zero observed fields, later
 * edits to the item's fields appear only when the item is set again or the binding is invalidated.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import com.homeautomation.signature.BR;
import com.prilenia.ui8.account.users.details.type.PermissionItem;

/**
 * Binds user_types_list_item.xml, one permission level row: its title and description. A tap on
 * the row hands the permission to the listener's onReceived, a tap on the info icon to its
 * onPermissionInfoClicked.
 */
public class UserTypeBinding2Impl extends UserTypeBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final ImageView mboundView3;

    /**
     * flag 0x1L: userTypeViewModel, flag 0x2L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public UserTypeBinding2Impl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private UserTypeBinding2Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero observed-field slots, so nothing in the item is watched, which is why
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Either bit meets the single mask 0x3 in executeBindings, so a full invalidation and
            // a new item do the same work.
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
        // 23: the row's PermissionItem, as UserTypesListViewModel's item binding sets it.
        if (BR.viewModel == variableId) {
            // A value of another type under this id fails the cast; null is accepted and blanks
            // the row.
            setUserTypeViewModel((PermissionItem) variable);
            return true;
        }
        return false;
    }

    public void setUserTypeViewModel(@Nullable PermissionItem userTypeViewModel) {
        this.mUserTypeViewModel = userTypeViewModel;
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
            // Bits are read and cleared in one locked step, so a set arriving mid-bind schedules
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PermissionItem item = mUserTypeViewModel;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null item or a null titleRes yields null text, so a reused row view never keeps
            // the previous row's title.
            TextViewBindingAdapter.setText(mboundView1, item == null || item.titleRes == null ? null : mboundView1.getResources().getString(item.titleRes));
            TextViewBindingAdapter.setText(mboundView2, item == null || item.descriptionRes == null ? null : mboundView2.getResources().getString(item.descriptionRes));
            boolean listens = item != null && item.listener != null;
            // Listeners are replaced on every pass and set to null when the item or its listener
            // is missing. Each lambda captures this pass's item, so it stays tied to that item
            // until the next rebind.
            mboundView0.setOnClickListener(listens ? view -> item.listener.onReceived(item.permission) : null);
            // The info icon gets its own listener, routed to onPermissionInfoClicked with the same
            // permission.
            mboundView3.setOnClickListener(listens ? view -> item.listener.onPermissionInfoClicked(item.permission) : null);
        }
    }
}
