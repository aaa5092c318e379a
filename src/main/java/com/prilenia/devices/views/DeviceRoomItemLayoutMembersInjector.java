/*
 * Dagger member injector for DeviceRoomItemLayout. Its injectMembers does nothing, so the
 * repository is set only by calling the static injectRepository directly.
 */
package com.prilenia.devices.views;

import com.lordemex.domain.repositories.base.RoomRepository;

import dagger.MembersInjector;

public final class DeviceRoomItemLayoutMembersInjector implements MembersInjector<DeviceRoomItemLayout> {
    @Override
    public void injectMembers(DeviceRoomItemLayout instance) {
        // injection goes through the static methods below
    }

  public static void injectRepository(DeviceRoomItemLayout instance, RoomRepository repository) {
    instance.roomRepository = repository;
  }
}
