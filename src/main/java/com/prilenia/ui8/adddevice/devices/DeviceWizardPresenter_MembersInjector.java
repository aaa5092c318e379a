/*
 * Dagger members injector for DeviceWizardPresenter. injectUnitRepository assigns the
 * package-visible unitRepository field directly on the given instance.
 */
package com.prilenia.ui8.adddevice.devices;

import com.lordemex.domain.repositories.base.UnitRepository;

import dagger.MembersInjector;

public final class DeviceWizardPresenter_MembersInjector implements MembersInjector<DeviceWizardPresenter> {
  @Override
  public void injectMembers(DeviceWizardPresenter instance) {
    // injection goes through the static methods below
  }

  public static void injectUnitRepository(DeviceWizardPresenter instance,
      UnitRepository unitRepository) {
    instance.unitRepository = unitRepository;
  }
}
