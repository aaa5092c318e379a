package com.prilenia.ui8.rooms.select;

import com.lordemex.domain.repositories.base.RoomRepository;

/**
 * Sets the injected fields of SelectRoomPresenter for the app component (ComponentHolder).
 */
public final class SelectRoomPresenter_MembersInjector {

    private SelectRoomPresenter_MembersInjector() {
    }

    public static void injectRoomRepository(SelectRoomPresenter instance, RoomRepository roomRepository) {
        instance.roomRepository = roomRepository;
    }
}
