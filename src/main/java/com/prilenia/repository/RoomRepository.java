/*
 * Reads and edits rooms through one of two room repositories chosen by firmware on each call.
 * Every result is wrapped the same way: the work is subscribed on the network scheduler and
 * results are delivered on the main scheduler.
 */
package com.prilenia.repository;

import com.prilenia.pincodes.restriction.RoomRepositoryImpl;
import com.prilenia.ui8.bundle.ControllerChecks;
import com.lordemex.data.service.mios.models.controller.userdata.http.Room;
import com.lordemex.domain.util.AppRxSchedulers;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

public final class RoomRepository extends BaseRepository implements com.lordemex.domain.repositories.base.RoomRepository {
    private final RoomRepositoryImpl nmaRepo;
    private final com.prilenia.ui8.devicerepo.RoomRepository mmsRepo;
    private final AppRxSchedulers rxSchedulers;

    public RoomRepository(RoomRepositoryImpl roomNmaRepository, com.prilenia.ui8.devicerepo.RoomRepository roomMmsRepository, AppRxSchedulers rxSchedulers) {
        super();
        this.nmaRepo = roomNmaRepository;
        this.mmsRepo = roomMmsRepository;
        this.rxSchedulers = rxSchedulers;
    }

    private final com.lordemex.domain.repositories.base.RoomRepository selectRepository() {
        // New firmware selects nmaRepo, otherwise mmsRepo.
        return ControllerChecks.isNewFirmware() ? this.nmaRepo : this.mmsRepo;
    }

    @Override
    public Single<Boolean> isRoomEnabled(String name) {
        // subscribeOn acts on the upstream wherever it sits in the chain, so placing it after
        // observeOn still runs the source on the network scheduler. observeOn then moves the
        // emitted value and any error to the main scheduler for the subscriber.
        return selectRepository().isRoomEnabled(name).observeOn(this.rxSchedulers.getMain()).subscribeOn(this.rxSchedulers.getNetwork());
    }

    @Override
    public Observable<List<Room>> getRooms() {
        return selectRepository().getRooms().observeOn(this.rxSchedulers.getMain()).subscribeOn(this.rxSchedulers.getNetwork());
    }

    @Override
    public Single<Boolean> renameRoom(String id, String name) {
        return selectRepository().renameRoom(id, name).observeOn(this.rxSchedulers.getMain()).subscribeOn(this.rxSchedulers.getNetwork());
    }

    @Override
    public Single<Boolean> deleteRoom(String id) {
        return selectRepository().deleteRoom(id).observeOn(this.rxSchedulers.getMain()).subscribeOn(this.rxSchedulers.getNetwork());
    }
}
