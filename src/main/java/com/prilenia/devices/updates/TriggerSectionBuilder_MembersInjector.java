/*
 * Injects the device repository into a TriggerSectionBuilder's deviceFilter field through the
 * static injectDeviceFilter. injectMembers itself assigns nothing.
 */
package com.prilenia.devices.updates;

import com.lordemex.domain.repositories.base.DeviceRepository;

import dagger.MembersInjector;

public final class TriggerSectionBuilder_MembersInjector implements MembersInjector<TriggerSectionBuilder> {
    @Override
    public void injectMembers(TriggerSectionBuilder instance) {
        // injection goes through the static methods below
    }

  /**
   * Sets the package-private field directly, so this class must stay in the builder's package.
   */
  public static void injectDeviceFilter(TriggerSectionBuilder instance, DeviceRepository deviceFilter) {
    instance.deviceFilter = deviceFilter;
  }
}
