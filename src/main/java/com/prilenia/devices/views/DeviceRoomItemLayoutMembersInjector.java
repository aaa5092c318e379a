package com.prilenia.devices.views;

import com.lordemex.domain.repositories.base.RoomRepository;

import g.a;

public final class DeviceRoomItemLayoutMembersInjector implements a<DeviceRoomItemLayout> {
  /**
   * Sets the room repository field directly on the given layout.
   */
  public static void injectRepository(DeviceRoomItemLayout instance, RoomRepository repository) {
    instance.roomRepository = repository;
  }
}
