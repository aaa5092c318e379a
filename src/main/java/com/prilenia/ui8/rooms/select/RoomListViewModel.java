/*
 * Holds the room picker's list state: a DiffObservableList of RoomListItem rows that is diffed on
 * refresh, and the item binding that picks a layout for each row. Because showRooms puts the "no
 * room" row at index 0 of any non-empty list, that row gets the header layout. For example, with
 * rooms A and B, index 0 is "no room", and A and B use the plain row layout.
 */
package com.prilenia.ui8.rooms.select;

import com.homeautomation.signature.R;
import com.prilenia.util.CollectionUtils;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.collections.DiffObservableList;

public final class RoomListViewModel
{
    public final DiffObservableList<RoomListItem> roomItems = new DiffObservableList<>(new DiffObservableList.Callback<RoomListItem>()
    {
        @Override
        public boolean areContentsTheSame(RoomListItem oldItem, RoomListItem newItem)
        {
            // Content is compared on the wrapped Room objects, which are null for the "no room"
            // row.
            return CollectionUtils.isEqualOrBothNull(oldItem.room, newItem.room);
        }

        @Override
        public boolean areItemsTheSame(RoomListItem oldItem, RoomListItem newItem)
        {
            return oldItem.name.equals(newItem.name);
        }
    });

    // The first row uses the header layout
    public final ItemBinding<RoomListItem> itemBinding = ItemBinding.of((binding, position, item) ->
                                                               binding.set(23,
                                                                       position == 0 ? R.layout.select_room_header_list_item_ui8 : R.layout.select_room_list_item_ui8));
}
