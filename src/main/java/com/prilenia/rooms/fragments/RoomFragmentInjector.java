package com.prilenia.rooms.fragments;

import com.prilenia.ui8.o1.a.b.broadcast.BroadcastRepository;
import com.lordemex.domain.repositories.base.RoomRepository;

import g.a;

/**
 * Fills the package-private fields of RoomFragment. Both must be set before onViewCreated, which
 * uses them.
 */
public final class RoomFragmentInjector implements a<RoomFragment> {
  public static void injectEventBus(RoomFragment instance, BroadcastRepository eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectRoomRepository(RoomFragment instance,
      RoomRepository roomRepository) {
    instance.roomRepository = roomRepository;
  }
}
