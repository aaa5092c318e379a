/*
 * Dagger members injector for CategoriesPresenter2 in which injectMembers does nothing and only
 * the static helper assigns the repository.
 */
package com.prilenia.ui8.adddevice.categories;

import com.lordemex.domain.repositories.base.UnitRepository;

import dagger.MembersInjector;

public final class CategoriesPresenter_MembersInjector
    implements MembersInjector<CategoriesPresenter2> {
  @Override
  public void injectMembers(CategoriesPresenter2 instance) {
    // injection goes through the static methods below
  }


  /**
   * Writes the package-private field directly, which works only because both classes share this
   * package.
   */
  public static void injectUnitRepository(
      CategoriesPresenter2 instance, UnitRepository unitRepository) {
    instance.unitRepository = unitRepository;
  }
}
