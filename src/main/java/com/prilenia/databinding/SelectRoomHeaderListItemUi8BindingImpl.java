/*
 * Keeps the header row in step with a RoomListItem whose name and selected fields are observable.
 * setViewModel raises bit 0x4. executeBindings then re-registers slot 0 on name and slot 1 on
 * selected, so later changes to either call onFieldChange, which raises only that field's bit.
 * Each of the three blocks in executeBindings runs on its own mask: a name change rewrites the
 * text only, a selection change only the style, and the click listener is replaced only when the
 * item changes or everything is invalidated.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.homeautomation.signature.BR;
import com.prilenia.support.binding.ViewBindingAdapters;
import com.prilenia.ui8.rooms.select.RoomListItem;

/**
 * Binds select_room_header_list_item_ui8.xml, the list's first ("no room") row: the row's name,
 * drawn selected while viewModel.selected, and a tap on the row to viewModel.roomListener with its
 * room.
 */
public class SelectRoomHeaderListItemUi8BindingImpl extends SelectRoomHeaderListItemUi8Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // No view has an id; the TextView still gets slot 1 of the bindings array.
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;

    /**
     * flag 0x1L: name, 0x2L: selected, flag 0x4L: viewModel, flag 0x8L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SelectRoomHeaderListItemUi8BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: the root LinearLayout and the TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private SelectRoomHeaderListItemUi8BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable slots: 0 name, 1 selected.
        super(bindingComponent, root, 2);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Sets only 0x8, which all three masks in executeBindings include, so the first pass fills
        // every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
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
            setViewModel((RoomListItem) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable RoomListItem viewModel) {
        // Changing the item sets 0x4, which falls inside all three masks, so text, style and
        // listener are all rebuilt.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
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
        // Only whole-object notifications (fieldId 0) from slots 0 and 1 count; anything else
        // returns false and schedules nothing.
        if (fieldId != 0 || localFieldId < 0 || localFieldId > 1) {
            return false;
        }
        synchronized (this) {
            // Slot 0 sets 0x1, slot 1 0x2.
            mDirtyFlags |= 0x1L << localFieldId;
        }
        // true tells the base class a rebind is needed. For example, selected.set(true) arrives as
        // (1, selected, 0) and raises 0x2.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing under the lock lets a field change during this pass raise its bit again and
            // get its own rebind.
            mDirtyFlags = 0;
        }
        RoomListItem viewModel = mViewModel;
        // 0xd is 0x1, 0x4 and 0x8: a name change, a new item or invalidate-all.
        if ((dirtyFlags & 0xdL) != 0) {
            ObservableField<String> name = viewModel != null ? viewModel.name : null;
            // Moves slot 0 to the new item's field and drops the old one, so a replaced item's
            // name no longer triggers rebinds; null unregisters the slot.
            updateRegistration(0, name);
            mboundView1.setText(name != null ? name.get() : null);
        }
        // 0xe is 0x2, 0x4 and 0x8. In the example, flags of 0x2 pass this mask but not 0xd, so
        // only the style is reapplied.
        if ((dirtyFlags & 0xeL) != 0) {
            ObservableBoolean selected = viewModel != null ? viewModel.selected : null;
            updateRegistration(1, selected);
            // A null field counts as not selected.
            ViewBindingAdapters.setSelectedStyle(mboundView1, selected != null && selected.get());
        }
        // 0xc is 0x4 and 0x8 only, so name or selection changes keep the existing listener.
        // viewModel.room is read when the row is tapped, not when it is bound.
        if ((dirtyFlags & 0xcL) != 0) {
            mboundView0.setOnClickListener(viewModel == null || viewModel.roomListener == null ? null
                    : view -> viewModel.roomListener.onReceived(viewModel.room));
        }
    }
}
