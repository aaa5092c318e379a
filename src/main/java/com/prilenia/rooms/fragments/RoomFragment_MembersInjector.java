/*
 * Each static setter stores one dependency straight into a field of the given RoomFragment;
 * nothing is checked, so a null argument is stored as it is.
 */
package com.prilenia.rooms.fragments;

import com.lordemex.domain.repositories.base.RoomRepository;
import com.prilenia.ui8.o1.a.b.broadcast.BroadcastRepository;

/**
 * Sets the injected fields of RoomFragment for the app component (ComponentHolder).
 */
public final class RoomFragment_MembersInjector {

    private RoomFragment_MembersInjector() {
    }

    public static void injectRoomRepository(RoomFragment instance, RoomRepository roomRepository) {
        instance.roomRepository = roomRepository;
    }

    public static void injectEventBus(RoomFragment instance, BroadcastRepository eventBus) {
        instance.eventBus = eventBus;
    }
}
