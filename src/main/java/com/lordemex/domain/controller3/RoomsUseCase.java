/*
 * Fetches the list of rooms from an injected RoomRepository and returns it as an RxJava 2
 * Observable, unlike the RxJava 1 use cases beside it.
 */
package com.lordemex.domain.controller3;

import com.lordemex.data.service.mios.models.controller.userdata.http.Room;
import com.lordemex.domain.repositories.base.RoomRepository;

import io.reactivex.Observable;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class RoomsUseCase {

    private final RoomRepository roomsRepository;

    public RoomsUseCase(RoomRepository roomsRepository) {
        Intrinsics.checkNotNullParameter(roomsRepository, "roomsRepository");
        this.roomsRepository = roomsRepository;
    }

    public Observable<List<Room>> execute(Unit args) {
        // args carries no data; it is only checked for null, which throws, before the repository
        // is asked for rooms.
        Intrinsics.checkNotNullParameter(args, "args");
        return roomsRepository.getRooms();
    }

}
