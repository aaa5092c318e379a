/*
 * Lets dependency injection fill PluginsActivity's package-private repository field. The static
 * injectRepository only stores the given repository on the instance.
 */
package com.prilenia.devices.activities;

import com.lordemex.domain.repositories.base.DeviceRepository;

import dagger.MembersInjector;

public final class PluginsActivityMembersInjector implements MembersInjector<PluginsActivity> {
    @Override
    public void injectMembers(PluginsActivity instance) {
        // injection goes through the static methods below
    }

  public static void injectRepository(PluginsActivity instance, DeviceRepository repository) {
    instance.repository = repository;
  }
}
