/*
 * Builds the domain RoomRepository through RepositoryModule2.provideUnitRepositoryFacade from
 * three inputs: the remote RoomRepository, a DeviceUseCases and the Rx schedulers. Each is taken
 * from its provider on every get(). The remote RoomRepository is the com.prilenia.scenes.remote
 * class that NmaModule.provideNmaStore constructs around an NmaRequestManager. The result type has
 * the same simple name but lives in the domain package, which is why it is written out in full.
 */
package com.prilenia.ui8.di.providers;

import com.prilenia.ui.pincode.DeviceUseCases;
import com.prilenia.scenes.remote.RoomRepository;
import com.lordemex.domain.util.AppRxSchedulers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * {@link Factory} implementation which produce a {@link
 * com.lordemex.domain.repositories.base.RoomRepository}
 */
public final class ProvideRepositoryTwoFactory implements Factory<com.lordemex.domain.repositories.base.RoomRepository> {
  private final RepositoryModule2 module;

  /**
   * The unqualified RoomRepository here is the imported remote one, which is the module's first
   * input and not the domain type returned.
   */
  private final Provider<RoomRepository> sourceProvider;

  private final Provider<DeviceUseCases> appProvider;

  private final Provider<AppRxSchedulers> schedulersProvider;

  public ProvideRepositoryTwoFactory(
      RepositoryModule2 module,
      Provider<RoomRepository> sourceProvider,
      Provider<DeviceUseCases> appProvider,
      Provider<AppRxSchedulers> schedulersProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
    this.appProvider = appProvider;
    this.schedulersProvider = schedulersProvider;
  }

  public static ProvideRepositoryTwoFactory create(
      RepositoryModule2 module,
      Provider<RoomRepository> sourceProvider,
      Provider<DeviceUseCases> appProvider,
      Provider<AppRxSchedulers> schedulersProvider) {
    return new ProvideRepositoryTwoFactory(module, sourceProvider, appProvider, schedulersProvider);
  }

  public static com.lordemex.domain.repositories.base.RoomRepository provideRepositoryTwo(
      RepositoryModule2 instance,
      RoomRepository source,
      DeviceUseCases app,
      AppRxSchedulers schedulers) {
    // Turns a null result into a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        instance.provideUnitRepositoryFacade(source, app, schedulers),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public com.lordemex.domain.repositories.base.RoomRepository get() {
    return provideRepositoryTwo(
        module, sourceProvider.get(), appProvider.get(), schedulersProvider.get());
  }
}
