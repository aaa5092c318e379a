package com.prilenia.devices.activities;

import com.lordemex.domain.repositories.base.DeviceRepository;

import g.a;

public final class PhilipsHueActivityMembersInjector implements a<PhilipsHueActivity> {
  /**
   * Writes the package-private field directly, so this injector must stay in the activity's
   * package.
   */
  public static void injectRepository(PhilipsHueActivity instance, DeviceRepository repository2) {
    instance.repository2 = repository2;
  }
}
