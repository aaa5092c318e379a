/*
 * Builds a SceneRepositoryImpl through RepositoryModule2.provideNmaSceneRepository from six
 * collaborators: an event mapper, a scene mapper, a SceneApi, a DeviceRepository, a
 * RoomRepositoryImpl and a BroadcastRepository. Every get() pulls all six from their providers
 * before calling the module, so each dependency is resolved per call rather than once at
 * construction. SceneApi is the class that NmaModule.provideNmaFetcher builds over an
 * NmaRequestManager. RoomRepositoryImpl is the type ProvideMapperFactory produces.
 */
package com.prilenia.ui8.di.providers;

import com.prilenia.ui8.nma.data.repository.ezlo.DeviceRepository;
import com.prilenia.pincodes.restriction.RoomRepositoryImpl;
import com.prilenia.pincodes.restriction.SceneRepositoryImpl;
import com.prilenia.ui8.o1.a.b.broadcast.BroadcastRepository;
import com.prilenia.scenes.remote.SceneApi;
import com.prilenia.ui8.mvvm.data.data_source.source.remote.mappers.scene.HubSceneMapper;
import com.prilenia.ui8.mvvm.data.data_source.source.remote.mappers.scene.SceneEventMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideNmaRepositoryFactory implements Factory<SceneRepositoryImpl> {
  private final RepositoryModule2 module;

  /**
   * The provider fields are matched to the module's parameters by position. sourceProvider feeds
   * the SceneApi, bridgeProvider the DeviceRepository and adapterProvider the RoomRepositoryImpl.
   */
  private final Provider<SceneEventMapper> responseMapperProvider;

  private final Provider<HubSceneMapper> mapperProvider;

  private final Provider<SceneApi> sourceProvider;

  private final Provider<DeviceRepository> bridgeProvider;

  private final Provider<RoomRepositoryImpl> adapterProvider;

  private final Provider<BroadcastRepository> broadcastProvider;

  public ProvideNmaRepositoryFactory(
      RepositoryModule2 module,
      Provider<SceneEventMapper> responseMapperProvider,
      Provider<HubSceneMapper> mapperProvider,
      Provider<SceneApi> sourceProvider,
      Provider<DeviceRepository> bridgeProvider,
      Provider<RoomRepositoryImpl> adapterProvider,
      Provider<BroadcastRepository> broadcastProvider) {
    this.module = module;
    this.responseMapperProvider = responseMapperProvider;
    this.mapperProvider = mapperProvider;
    this.sourceProvider = sourceProvider;
    this.bridgeProvider = bridgeProvider;
    this.adapterProvider = adapterProvider;
    this.broadcastProvider = broadcastProvider;
  }

  public static ProvideNmaRepositoryFactory create(
      RepositoryModule2 module,
      Provider<SceneEventMapper> responseMapperProvider,
      Provider<HubSceneMapper> mapperProvider,
      Provider<SceneApi> sourceProvider,
      Provider<DeviceRepository> bridgeProvider,
      Provider<RoomRepositoryImpl> adapterProvider,
      Provider<BroadcastRepository> broadcastProvider) {
    return new ProvideNmaRepositoryFactory(
        module,
        responseMapperProvider,
        mapperProvider,
        sourceProvider,
        bridgeProvider,
        adapterProvider,
        broadcastProvider);
  }

  public static SceneRepositoryImpl provideNmaRepository(
      RepositoryModule2 instance,
      SceneEventMapper responseMapper,
      HubSceneMapper mapper,
      SceneApi source,
      DeviceRepository bridge,
      RoomRepositoryImpl adapter,
      BroadcastRepository broadcast) {
    // The six values reach the module in the order listed here. A null result from the module
    // becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideNmaSceneRepository(
            responseMapper, mapper, source, bridge, adapter, broadcast),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SceneRepositoryImpl get() {
    // Each provider's get() runs in this order before the module is called. If an earlier
    // dependency throws, the later ones are never resolved.
    return provideNmaRepository(
        module,
        responseMapperProvider.get(),
        mapperProvider.get(),
        sourceProvider.get(),
        bridgeProvider.get(),
        adapterProvider.get(),
        broadcastProvider.get());
  }
}
