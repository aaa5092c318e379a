/*
 * Injects the device repository into a SectionBuilder through the static injectDataRepository.
 * injectMembers itself assigns nothing.
 */
package com.prilenia.devices.updates;

import com.lordemex.domain.repositories.base.DeviceRepository;

import dagger.MembersInjector;

public final class SectionBuilder_MembersInjector implements MembersInjector<SectionBuilder> {
    @Override
    public void injectMembers(SectionBuilder instance) {
        // injection goes through the static methods below
    }

  /**
   * Writes the package-private field directly, so this class must stay in SectionBuilder's
   * package.
   */
  public static void injectDataRepository(SectionBuilder instance, DeviceRepository dataRepository) {
    instance.dataRepository = dataRepository;
  }
}
