/*
 * Contract for listing rooms and checking, renaming or deleting one by its id, each single-room
 * call answering with a Boolean.
 */
package com.lordemex.domain.repositories.base;

import com.lordemex.data.service.mios.models.controller.userdata.http.Room;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

public interface RoomRepository {
    Observable<List<Room>> getRooms();

    Single<Boolean> isRoomEnabled(final String roomId);

    Single<Boolean> renameRoom(String roomID, String roomName);

    Single<Boolean> deleteRoom(String roomID);
}
