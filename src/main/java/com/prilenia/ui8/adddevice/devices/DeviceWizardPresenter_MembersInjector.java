package com.prilenia.ui8.adddevice.devices;

import com.lordemex.domain.repositories.base.UnitRepository;

import g.a;

/**
 * Writes the field directly, so unitRepository must stay non-private in this package.
 */
public final class DeviceWizardPresenter_MembersInjector implements a<DeviceWizardPresenter> {
  public static void injectUnitRepository(DeviceWizardPresenter instance,
      UnitRepository unitRepository) {
    instance.unitRepository = unitRepository;
  }
}
