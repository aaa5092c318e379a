/*
 * Members injector for UnitSettingsPresenterImpl. injectMembers itself does nothing, so the
 * presenter's public unitRepository and resources fields get set only when the two static methods
 * are called, each assigning one field directly.
 */
package com.prilenia.ui8.unitsettings;

import dagger.MembersInjector;

import android.content.res.Resources;

import com.lordemex.domain.repositories.base.UnitRepository;

public final class UnitSettingsPresenterMembersInjector implements MembersInjector<UnitSettingsPresenterImpl> {
  @Override
  public void injectMembers(UnitSettingsPresenterImpl instance) {
    // injection goes through the static methods below
  }


  public static void injectUnitRepository(UnitSettingsPresenterImpl instance, UnitRepository unitRepository) {
    instance.unitRepository = unitRepository;
  }

  public static void injectResources(UnitSettingsPresenterImpl instance, Resources resources) {
    instance.resources = resources;
  }
}
