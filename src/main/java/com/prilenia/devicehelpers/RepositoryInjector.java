/*
 * Gives a DeviceListBuilder its repository: injectMembers does nothing, so callers rely on
 * injectRepository, which sets the builder's repository field directly.
 */
package com.prilenia.devicehelpers;

import com.prilenia.repository.BaseRepository;

import dagger.MembersInjector;

public final class RepositoryInjector
  implements MembersInjector<DeviceListBuilder>
{
  @Override
  public void injectMembers(DeviceListBuilder instance) {
    // injection goes through the static methods below
  }

  public static void injectRepository(DeviceListBuilder builder, BaseRepository repository)
  {
    builder.repository = repository;
  }
}
