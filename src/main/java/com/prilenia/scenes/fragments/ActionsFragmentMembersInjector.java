/*
 * Dagger members injector for ActionsFragment; its static injectRepository writes the
 * package-private repository field directly, which works because both classes share a package.
 */
package com.prilenia.scenes.fragments;

import com.lordemex.domain.repositories.base.DeviceRepository;

import dagger.MembersInjector;

public final class ActionsFragmentMembersInjector implements MembersInjector<ActionsFragment> {
  @Override
  public void injectMembers(ActionsFragment instance) {
    // injection goes through the static methods below
  }

  public static void injectRepository(ActionsFragment instance, DeviceRepository repository) {
    instance.repository = repository;
  }
}
