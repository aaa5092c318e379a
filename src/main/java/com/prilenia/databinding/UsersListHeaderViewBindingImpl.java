/*
 * Keeps the header row's text and tap in step with an optional AccountUserListItem. setViewModel
 * and invalidateAll each set a dirty bit and request a rebind, and executeBindings later reads the
 * current item once and applies it. Nothing is observed, so a change to description after the item
 * is set shows only after the next set or invalidation.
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
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.homeautomation.signature.BR;
import com.prilenia.ui8.account.users.list.AccountUserListItem;

/**
 * Binds users_list_header_view.xml: the row's text (viewModel.description) and its tap, which hands
 * viewModel.user to the listener; the users list binds its header with no row (null), which shows
 * nothing.
 */
public class UsersListHeaderViewBindingImpl extends UsersListHeaderViewBinding {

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

    /**
     * flag 0x1L: viewModel, flag 0x2L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public UsersListHeaderViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two views are collected by their binding tags: the root at index 0 and the text at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private UsersListHeaderViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed-field slots, matching the onFieldChange below, which always returns false.
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 meets the 0x3 mask, so the first pass clears the text and listener even with no
            // item.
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
            // Another type fails the cast; null is accepted and empties the row.
            setViewModel((AccountUserListItem) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable AccountUserListItem viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Read and cleared together under the lock, so a set made during binding is kept for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AccountUserListItem viewModel = mViewModel;
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(mboundView1, viewModel != null ? viewModel.description : null);
            // The listener is rebuilt each pass and removed when the item or its listener is null.
            // The lambda captures this pass's item, so taps reach that item until the next rebind.
            mboundView0.setOnClickListener(viewModel == null || viewModel.listener == null ? null
                    : v -> viewModel.listener.onReceived(viewModel.user));
        }
    }
}
