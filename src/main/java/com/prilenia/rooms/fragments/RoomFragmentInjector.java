/*
 * Assigns the fragment's two repository fields through static methods; injectMembers itself
 * assigns nothing, so the fields are set only when the static methods are called.
 */
package com.prilenia.rooms.fragments;

import com.prilenia.ui8.o1.a.b.broadcast.BroadcastRepository;
import com.lordemex.domain.repositories.base.RoomRepository;

import dagger.MembersInjector;

public final class RoomFragmentInjector implements MembersInjector<RoomFragment> {
  @Override
  public void injectMembers(RoomFragment instance) {
    // injection goes through the static methods below
  }

  public static void injectEventBus(RoomFragment instance, BroadcastRepository eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectRoomRepository(RoomFragment instance,
      RoomRepository roomRepository) {
    instance.roomRepository = roomRepository;
  }
}
