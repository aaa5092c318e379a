/*
 * Lists the calls SelectRoomPresenter makes on the room picker screen: show the list with its
 * selection, move the highlight, open the name dialog and finish with a room.
 */
package com.prilenia.ui8.rooms.select;

import com.prilenia.messaging.BaseView;
import com.lordemex.data.service.mios.models.controller.userdata.http.Room;

import java.util.List;

public interface SelectRoomView extends BaseView
{
    void showRooms(List<Room> rooms, Room selectedRoom);
    void finishWithRoom(Room room);
    void showNameDialog();
    void highlightRoom(Room room);
}
