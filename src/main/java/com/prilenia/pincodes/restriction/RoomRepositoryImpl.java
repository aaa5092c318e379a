/*
 * Implements the domain room repository on top of a remote room data source, turning its responses
 * into domain types. Create, rename and delete each map a successful ResultCommon to true and any
 * data-source error to false through shared mapper instances. As a result, callers of those
 * methods get only a Boolean and never the error. Room listing converts each EzloRoom to a Room
 * and returns the result as an Observable.
 */
package com.prilenia.pincodes.restriction;

import com.prilenia.repository.BaseRepository;
import com.lordemex.data.ezlo.hub.nma.models.pojo.EzloRoom;
import com.lordemex.data.service.mios.models.controller.userdata.http.Room;
import com.lordemex.domain.repositories.base.RoomRepository;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class RoomRepositoryImpl extends BaseRepository implements RoomRepository {
    private final com.prilenia.scenes.remote.RoomRepository roomWsDataSource;

    private final List<Room> convertRooms(List<EzloRoom> ezloRooms) {
        // Presized to the input count; the fallback of 10 is used only for an Iterable of unknown
        // size, which a List never is.
        ArrayList<Room> rooms = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(ezloRooms, 10));
        for (EzloRoom ezloRoom : ezloRooms) {
            rooms.add(ezloRoom.toRoom());
        }
        return rooms;
    }

    @Override
    public Single<Boolean> isRoomEnabled(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        Single single = this.roomWsDataSource.createRoom(name).map(CreateResultMapper.instance).onErrorReturn(CreateErrorMapper.instance);
        Intrinsics.checkNotNullExpressionValue(single, "roomWsDataSource.create(\u2026 .onErrorReturn { false }");
        return single;
    }

    @Override
    public Observable<List<Room>> getRooms() {
        // Each emitted list is converted in full, and an error from the data source passes through
        // unchanged, unlike in the Boolean methods.
        Observable observable = this.roomWsDataSource.listOfRooms().map(new Function<List<EzloRoom>, List<Room>>() {
            @Override
            public List<Room> apply(List<EzloRoom> it) {
                Intrinsics.checkNotNullParameter(it, "it");
                return convertRooms(it);
            }
        }).toObservable();
        Intrinsics.checkNotNullExpressionValue(observable, "roomWsDataSource.rooms()\u2026}\n        .toObservable()");
        return observable;
    }

    @Override
    public Single<Boolean> renameRoom(String roomId, String name) {
        // Null-check failures report the names "id" and "name", matching the interface rather than
        // these parameter names.
        Intrinsics.checkNotNullParameter(roomId, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        Single single = this.roomWsDataSource.updateRoomName(roomId, name).map(UpdateResultMapper.instance).onErrorReturn(UpdateErrorMapper.instance);
        Intrinsics.checkNotNullExpressionValue(single, "roomWsDataSource.update(\u2026 .onErrorReturn { false }");
        return single;
    }

    @Override
    public Single<Boolean> deleteRoom(String roomId) {
        Intrinsics.checkNotNullParameter(roomId, "id");
        // An empty or unknown id is passed through unchecked, and any resulting failure surfaces
        // only as false.
        Single single = this.roomWsDataSource.deleteRoom(roomId).map(DeleteResultMapper.instance).onErrorReturn(DeleteErrorMapper.instance);
        Intrinsics.checkNotNullExpressionValue(single, "roomWsDataSource.delete(\u2026 .onErrorReturn { false }");
        return single;
    }

    public RoomRepositoryImpl(com.prilenia.scenes.remote.RoomRepository roomWsDataSource) {
        // A null data source fails here at construction instead of on the first call.
        Intrinsics.checkNotNullParameter(roomWsDataSource, "roomWsDataSource");
        this.roomWsDataSource = roomWsDataSource;
    }
}
