/*
 * Binds the room-selection list. A RoomListViewModel supplies the item binding and the items,
 * which BindingRecyclerViewAdapters.setAdapter installs on roomList, while a
 * RoomSelectionPresenter is held for the layout. Both variables arrive through setVariable; each
 * sets its own dirty bit and requests a rebind. executeBindings reads the bits taken under the
 * lock to decide whether to reset the adapter.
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
import com.prilenia.ui8.rooms.select.RoomListViewModel;
import com.prilenia.ui8.rooms.select.RoomSelectionPresenter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

/**
 * Binds fragment_select_room_ui8.xml: it holds presenter for the layout.
 */
public class SelectRoomBindingImpl extends SelectRoomBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // roomList is slot 1 of the bindings array, the root LinearLayout slot 0.
        sViewsWithIds.put(R.id.roomList, 1);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /** The rooms' list (SelectRoomFragment sets it under BR.viewModel, 23). */
    @Nullable
    private RoomListViewModel mViewModel;

    /**
     * flag 0x1L: presenter, flag 0x2L: invalidate all, flag 0x4L: viewModel.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SelectRoomBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: root and roomList.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private SelectRoomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 also satisfies the 0x6 mask in executeBindings, so the first pass installs the
            // adapter even before any view model is set.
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
        // Each known id is handled and returns true; anything else falls through to false.
        if (BR.presenter == variableId) {
            setPresenter((RoomSelectionPresenter) variable);
            return true;
        }
        // The view model has no public setter here; this branch stores it, raises 0x4 and requests
        // a rebind.
        if (BR.viewModel == variableId) {
            this.mViewModel = (RoomListViewModel) variable;
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            super.requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public void setPresenter(@Nullable RoomSelectionPresenter presenter) {
        this.mPresenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.presenter);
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
            // Zeroing under the lock lets a variable set during this pass raise its bit again and
            // trigger a new rebind.
            mDirtyFlags = 0;
        }
        RoomListViewModel viewModel = mViewModel;
        // 0x6 is invalidate-all (0x2) or viewModel (0x4); a presenter change alone (0x1) leaves
        // the adapter as it is.
        if ((dirtyFlags & 0x6L) != 0) {
            // With no view model, both the item binding and the item list passed in are null.
            BindingRecyclerViewAdapters.setAdapter(roomList, viewModel == null ? null : viewModel.itemBinding,
                    viewModel == null ? null : viewModel.roomItems, null, null, null, null);
        }
    }
}
