package com.lordemex.domain.controller3;

import com.lordemex.data.service.mios.models.controller.userdata.http.Room;
import com.lordemex.domain.repositories.base.RoomRepository;

import i.a.p_2;

import java.util.List;

import kotlin.c0.e.l_2;
import kotlin.v;

public final class RoomsUseCase {

    private final RoomRepository roomsRepository;

    public RoomsUseCase(RoomRepository roomsRepository) {
        l_2.e(roomsRepository, "roomsRepository");
        this.roomsRepository = roomsRepository;
    }

    /**
     * args is not used to choose rooms. The list comes straight from the repository, with no
     * schedulers applied here.
     */
    public p_2<List<Room>> execute(v args) {
        l_2.e(args, "args");
        return roomsRepository.getRooms();
    }

}
