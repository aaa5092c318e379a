/*
 * Abstract data-binding base for a room-selection row bound to a RoomListItem, which the subclass
 * receives through setRoomSelect.
 */
package com.prilenia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.prilenia.ui8.rooms.select.RoomListItem;

public abstract class RoomSelectBinding2 extends ViewDataBinding {

    protected RoomListItem roomSelectModel;

    protected RoomSelectBinding2(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }


    public abstract void setRoomSelect(RoomListItem roomSelectModel);
}
