package com.prilenia.devices.updates;

import com.lordemex.domain.repositories.base.DeviceRepository;

import g.a;

public final class DeviceLookupMembersInjector implements a<DeviceLookup> {
  /**
   * Writes the package-visible field directly, so the field must keep that visibility.
   */
  public static void injectRepository(DeviceLookup instance, DeviceRepository repository) {
    instance.repository = repository;
  }
}
