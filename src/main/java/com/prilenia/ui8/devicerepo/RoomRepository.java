/*
 * Serves rooms by delegating each call to DeviceUseCases; results pass through unchanged except
 * for the room list.
 */
package com.prilenia.ui8.devicerepo;

import com.prilenia.repository.BaseRepository;
import com.prilenia.ui.pincode.DeviceUseCases;
import com.lordemex.data.service.mios.models.controller.userdata.http.Room;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

public class RoomRepository extends BaseRepository implements com.lordemex.domain.repositories.base.RoomRepository {

    private final DeviceUseCases roomDataSource;

    public RoomRepository(DeviceUseCases roomMmsDataSource) {
        super();
        this.roomDataSource = roomMmsDataSource;
    }

    @Override
    public Single<Boolean> isRoomEnabled(String name) {
        // The result comes from the availability check for the given name.
        return this.roomDataSource.isNameAvailable(name);
    }

    @Override
    public Observable<List<Room>> getRooms() {
        // distinctUntilChanged drops a list that equals, by equals, the one just emitted, so
        // subscribers see only changes.
        return this.roomDataSource.getRooms().distinctUntilChanged();
    }

    @Override
    public Single<Boolean> renameRoom(String id, String name) {
        return this.roomDataSource.renameDevice(id, name);
    }

    @Override
    public Single<Boolean> deleteRoom(String id) {
        return this.roomDataSource.isIdAvailable(id);
    }
}
