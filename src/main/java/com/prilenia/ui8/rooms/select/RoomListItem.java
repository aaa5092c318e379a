/*
 * Row model for the room picker, holding the room (null for the "no room" row), the listener that
 * gets a tap, and the observable name and selection the layout binds to. Selection is later
 * changed in place through selected.
 */
package com.prilenia.ui8.rooms.select;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.prilenia.support.ResultListener;
import com.lordemex.data.service.mios.models.controller.userdata.http.Room;

public class RoomListItem
{
    public final Room room;
    public final ResultListener<Room> roomListener;
    public final ObservableField<String> name;
    public final ObservableBoolean selected;

    public RoomListItem(Room room, ResultListener<Room> listener, String name, boolean selected)
    {
        super();
        this.room = room;
        this.roomListener = listener;
        // A null name becomes "", so the bound text is never null.
        this.name = new ObservableField<>(name == null ? "" : name);
        this.selected = new ObservableBoolean(selected);
    }
}
