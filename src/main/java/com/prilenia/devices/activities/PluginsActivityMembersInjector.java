package com.prilenia.devices.activities;

import com.lordemex.domain.repositories.base.DeviceRepository;

import g.a;

public final class PluginsActivityMembersInjector implements a<PluginsActivity> {
  /**
   * Writes the package-private field directly, so this injector must stay in the activity's
   * package.
   */
  public static void injectRepository(PluginsActivity instance, DeviceRepository repository) {
    instance.repository = repository;
  }
}
