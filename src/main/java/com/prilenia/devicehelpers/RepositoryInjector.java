package com.prilenia.devicehelpers;

import com.lordemex.domain.repositories.base.BaseRepository;

import g.a;

public final class RepositoryInjector
  implements a<DeviceListBuilder>
{
  /**
   * Overwrites any repository already set on the builder; the builder must not be null.
   */
  public static void injectRepository(DeviceListBuilder paramDeviceListBuilder, BaseRepository paramRepository)
  {
    paramDeviceListBuilder.repository = paramRepository;
  }
}
