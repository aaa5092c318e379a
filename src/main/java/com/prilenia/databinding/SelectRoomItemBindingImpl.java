/*
 * Keeps one room row in step with its RoomItem. setItem stores the item, marks flag 0x1 and
 * requests a rebind. The pending executeBindings then writes the room's name into the text view
 * and the item's selected state onto the row. The item is read once per pass and not observed, so
 * a change inside an existing item shows only after setItem or invalidateAll runs again. Every
 * read and write of mDirtyFlags is done under the binding's own lock.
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
import androidx.lifecycle.LifecycleOwner;
import com.homeautomation.signature.BR;
import com.prilenia.uipro.scenes.details.roomselect.RoomsAdapter;

/**
 * Binds select_room_item.xml: the row shows the room's name and is selected while the item is.
 */
public class SelectRoomItemBindingImpl extends SelectRoomItemBinding {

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
     * flag 0x1L: item, flag 0x2L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SelectRoomItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 holds the root row and 1 the name text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private SelectRoomItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Forces a first pass even if setItem is never called, so a row without an item starts
        // cleared.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x2 alone is enough, since executeBindings tests against
            // 0x3.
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
        if (BR.item == variableId) {
            setItem((RoomsAdapter.RoomItem) variable);
            return true;
        }
        // Any other id returns false, telling the caller the variable is not part of this layout.
        return false;
    }

    @Override
    public void setItem(@Nullable RoomsAdapter.RoomItem item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        // Only schedules the pass; the views change when it runs, or at once through
        // executePendingBindings.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered (local field count 0), so there is never a change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under one lock, so a setItem arriving during the pass sets a
            // fresh flag for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RoomsAdapter.RoomItem item = mItem;
        // For example, after setItem the snapshot is 0x1, and 0x1 & 0x3 is nonzero, so both views
        // update. A snapshot of 0 skips the work.
        if ((dirtyFlags & 0x3L) != 0) {
            // Without an item the row is cleared and shown as not selected.
            this.mboundView1.setText(item != null ? item.getName() : null);
            this.mboundView0.setSelected(item != null && item.isSelected());
        }
    }
}
