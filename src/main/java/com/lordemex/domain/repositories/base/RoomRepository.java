package com.lordemex.domain.repositories.base;

import com.lordemex.data.service.mios.models.controller.userdata.http.Room;

import i.a.p_2;
import i.a.y;

import java.util.List;

public interface RoomRepository {
    p_2<List<Room>> getRooms();

    y<Boolean> isRoomEnabled(final String roomId);

    y<Boolean> renameRoom(String roomID, String roomName);

    y<Boolean> deleteRoom(String roomID);
}
