/*
 * Assembles the domain SceneRepository in RepositoryModule2.provideSceneRepositoryFacade from four
 * inputs: a SceneRepositoryImpl, the devicerepo SceneRepository, a SceneCloudRepository and the Rx
 * schedulers. Each input is taken from its own provider on every get(). The first three are the
 * types that ProvideNmaRepositoryFactory, ProvideManagerFactory and ProvideAdapterFactory produce.
 */
package com.prilenia.ui8.di.providers;

import com.prilenia.repository.cloud.SceneCloudRepository;
import com.prilenia.pincodes.restriction.SceneRepositoryImpl;
import com.lordemex.domain.repositories.base.SceneRepository;
import com.lordemex.domain.util.AppRxSchedulers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideNmaGatewayFactory implements Factory<SceneRepository> {
  private final RepositoryModule2 module;

  private final Provider<SceneRepositoryImpl> nmaRepositoryProvider;

  /**
   * This is written out in full because the imported domain SceneRepository has the same simple
   * name. The two are different types, and this one is an input, not the result.
   */
  private final Provider<com.prilenia.ui8.devicerepo.SceneRepository> nmaStoreProvider;

  private final Provider<SceneCloudRepository> adapterProvider;

  private final Provider<AppRxSchedulers> schedulersProvider;

  public ProvideNmaGatewayFactory(
      RepositoryModule2 module,
      Provider<SceneRepositoryImpl> nmaRepositoryProvider,
      Provider<com.prilenia.ui8.devicerepo.SceneRepository> nmaStoreProvider,
      Provider<SceneCloudRepository> adapterProvider,
      Provider<AppRxSchedulers> schedulersProvider) {
    this.module = module;
    this.nmaRepositoryProvider = nmaRepositoryProvider;
    this.nmaStoreProvider = nmaStoreProvider;
    this.adapterProvider = adapterProvider;
    this.schedulersProvider = schedulersProvider;
  }

  public static ProvideNmaGatewayFactory create(
      RepositoryModule2 module,
      Provider<SceneRepositoryImpl> nmaRepositoryProvider,
      Provider<com.prilenia.ui8.devicerepo.SceneRepository> nmaStoreProvider,
      Provider<SceneCloudRepository> adapterProvider,
      Provider<AppRxSchedulers> schedulersProvider) {
    return new ProvideNmaGatewayFactory(
        module, nmaRepositoryProvider, nmaStoreProvider, adapterProvider, schedulersProvider);
  }

  /**
   * Passes the four objects unchanged to the module and turns a null result into a
   * NullPointerException.
   */
  public static SceneRepository provideSceneRepositoryFacade(
      RepositoryModule2 instance,
      SceneRepositoryImpl nma,
      com.prilenia.ui8.devicerepo.SceneRepository store,
      SceneCloudRepository adapter,
      AppRxSchedulers schedulers) {
    return Preconditions.checkNotNull(
        instance.provideSceneRepositoryFacade(nma, store, adapter, schedulers),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SceneRepository get() {
    // The providers are queried in the module's parameter order: the implementation, the device
    // store, the cloud repository, then the schedulers.
    return provideSceneRepositoryFacade(
        module,
        nmaRepositoryProvider.get(),
        nmaStoreProvider.get(),
        adapterProvider.get(),
        schedulersProvider.get());
  }
}
