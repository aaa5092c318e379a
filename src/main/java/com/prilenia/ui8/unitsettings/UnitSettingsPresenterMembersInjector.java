package com.prilenia.ui8.unitsettings;

import android.content.res.Resources;

import com.lordemex.domain.repositories.base.UnitRepository;

/**
 * Setters that dependency injection uses to fill the presenter's public fields.
 */
public final class UnitSettingsPresenterMembersInjector implements g.a<UnitSettingsPresenterImpl> {

  public static void injectUnitRepository(UnitSettingsPresenterImpl instance, UnitRepository unitRepository) {
    instance.unitRepository = unitRepository;
  }

  public static void injectResources(UnitSettingsPresenterImpl instance, Resources resources) {
    instance.resources = resources;
  }
}
