package com.prilenia.ui8.rooms.select;

import com.lordemex.domain.repositories.base.RoomRepository;

import g.a;

/**
 * Assigns roomRepository directly, which is why that field is package-private.
 */
public final class SelectRoomPresenterInjector implements a<SelectRoomPresenter>
{
    public static void injectRoomRepository(SelectRoomPresenter instance, RoomRepository roomRepository)
    {
        instance.roomRepository = roomRepository;
    }
}
