/*
 * Lets dependency injection set SelectRoomPresenter's package-private roomRepository through the
 * static injectRoomRepository; injectMembers itself assigns nothing.
 */
package com.prilenia.ui8.rooms.select;

import com.lordemex.domain.repositories.base.RoomRepository;

import dagger.MembersInjector;

public final class SelectRoomPresenterInjector implements MembersInjector<SelectRoomPresenter>
{
    @Override
    public void injectMembers(SelectRoomPresenter instance) {
        // injection goes through the static methods below
    }

    public static void injectRoomRepository(SelectRoomPresenter instance, RoomRepository roomRepository)
    {
        instance.roomRepository = roomRepository;
    }
}
