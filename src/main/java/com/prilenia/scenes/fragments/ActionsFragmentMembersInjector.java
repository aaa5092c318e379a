package com.prilenia.scenes.fragments;

import com.lordemex.domain.repositories.base.DeviceRepository;

import g.a;

public final class ActionsFragmentMembersInjector implements a<ActionsFragment> {
  /**
   * Writes the field directly, so it must stay package-visible in this package.
   */
  public static void injectRepository(ActionsFragment instance, DeviceRepository repository) {
    instance.repository = repository;
  }
}
