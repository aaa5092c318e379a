package com.prilenia.ui8.adddevice.categories;

import com.lordemex.domain.repositories.base.UnitRepository;

import g.a;

public final class CategoriesPresenter_MembersInjector
    implements a<CategoriesPresenter2> {

  public static void injectUnitRepository(
      CategoriesPresenter2 instance, UnitRepository unitRepository) {
    // Sets the field directly, so it must stay non-private.
    instance.unitRepository = unitRepository;
  }
}
