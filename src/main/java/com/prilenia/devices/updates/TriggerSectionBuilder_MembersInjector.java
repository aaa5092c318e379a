package com.prilenia.devices.updates;

import com.lordemex.domain.repositories.base.DeviceRepository;

import g.a;

/**
 * Injection hook that assigns the device repository field directly.
 */
public final class TriggerSectionBuilder_MembersInjector implements a<TriggerSectionBuilder> {
  public static void injectDeviceFilter(TriggerSectionBuilder instance, DeviceRepository deviceFilter) {
    instance.deviceFilter = deviceFilter;
  }
}
