/*
 * Dagger members injector for DeviceLookup whose injectMembers does nothing; the repository field
 * is assigned only through the static injectRepository.
 */
package com.prilenia.devices.updates;

import com.lordemex.domain.repositories.base.DeviceRepository;

import dagger.MembersInjector;

public final class DeviceLookupMembersInjector implements MembersInjector<DeviceLookup> {
    @Override
    public void injectMembers(DeviceLookup instance) {
        // injection goes through the static methods below
    }

  public static void injectRepository(DeviceLookup instance, DeviceRepository repository) {
    instance.repository = repository;
  }
}
