package com.prilenia.devices.updates;

import com.lordemex.domain.repositories.base.DeviceRepository;

import g.a;

/**
 * Injection hook that assigns the data repository field directly.
 */
public final class SectionBuilder_MembersInjector implements a<SectionBuilder> {
  public static void injectDataRepository(SectionBuilder instance, DeviceRepository dataRepository) {
    instance.dataRepository = dataRepository;
  }
}
