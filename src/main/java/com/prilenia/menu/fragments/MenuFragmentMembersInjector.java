/*
 * Dagger members injector for MenuFragment: injectMembers does nothing, and the static method
 * assigns the package-private unitRepository field directly.
 */
package com.prilenia.menu.fragments;

import com.lordemex.domain.repositories.base.UnitRepository;

import dagger.MembersInjector;

public final class MenuFragmentMembersInjector implements MembersInjector<MenuFragment> {
 @Override
 public void injectMembers(MenuFragment instance) {
  // injection goes through the static methods below
 }

 public static void injectUnitRepository(MenuFragment instance, UnitRepository unitRepository) {
  instance.unitRepository = unitRepository;
 }
}
