package com.prilenia.devices.activities;

import com.lordemex.domain.repositories.base.DeviceRepository;

import g.a;

public final class PhilipsHueLampActivityMembersInjector implements a<PhilipsHueLampActivity> {
  /**
   * Writes the package-private field directly, so this injector must stay in the activity's
   * package.
   */
  public static void injectRepository(PhilipsHueLampActivity instance, DeviceRepository repository3) {
    instance.repository3 = repository3;
  }
}
