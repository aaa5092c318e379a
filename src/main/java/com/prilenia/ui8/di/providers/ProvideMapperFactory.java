/*
 * Builds a RoomRepositoryImpl by passing a RoomRepository, taken from its provider at each get(),
 * to RepositoryModule2.provideRoomsRepository. That RoomRepository is the
 * com.prilenia.scenes.remote class, the same one NmaModule.provideNmaStore builds around an
 * NmaRequestManager.
 */
package com.prilenia.ui8.di.providers;

import com.prilenia.pincodes.restriction.RoomRepositoryImpl;
import com.prilenia.scenes.remote.RoomRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideMapperFactory implements Factory<RoomRepositoryImpl> {
  private final RepositoryModule2 module;

  private final Provider<RoomRepository> sourceProvider;

  public ProvideMapperFactory(
      RepositoryModule2 module, Provider<RoomRepository> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  public static ProvideMapperFactory create(
      RepositoryModule2 module, Provider<RoomRepository> sourceProvider) {
    return new ProvideMapperFactory(module, sourceProvider);
  }

  public static RoomRepositoryImpl provideMapper(
      RepositoryModule2 instance, RoomRepository source) {
    // Throws a NullPointerException carrying this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideRoomsRepository(source), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public RoomRepositoryImpl get() {
    return provideMapper(module, sourceProvider.get());
  }
}
