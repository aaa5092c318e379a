/*
 * Dagger factory that yields a RoomRepository from NmaModule.provideNmaStore, given an
 * NmaRequestManager. get() resolves the request manager provider on every call and forwards to the
 * static provideDeviceRepository, which enforces a non-null result via Preconditions.
 */
package com.prilenia.ui8.di.providers;

import com.prilenia.ui8.mvvm.data.data_source.source.remote.ws.NmaRequestManager;
import com.prilenia.scenes.remote.RoomRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DeviceRepositoryFactory implements Factory<RoomRepository> {
    private final NmaModule module;

    private final Provider<NmaRequestManager> nmaRequestManagerProvider;

    public DeviceRepositoryFactory(NmaModule module,
            Provider<NmaRequestManager> nmaRequestManagerProvider) {
        this.module = module;
        this.nmaRequestManagerProvider = nmaRequestManagerProvider;
    }

    public static DeviceRepositoryFactory create(NmaModule module,
            Provider<NmaRequestManager> nmaRequestManagerProvider) {
        return new DeviceRepositoryFactory(module, nmaRequestManagerProvider);
    }

    /**
     * The module method called is provideNmaStore, not provideDeviceRepository; renaming either
     * side means keeping this call in step.
     */
    public static RoomRepository provideDeviceRepository(NmaModule instance,
                                                               NmaRequestManager nmaRequestManager) {
        return Preconditions.checkNotNull(instance.provideNmaStore(nmaRequestManager), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public RoomRepository get() {
        // Whether the request manager is shared depends on how nmaRequestManagerProvider is
        // scoped; this factory adds no caching of its own.
        return provideDeviceRepository(module, nmaRequestManagerProvider.get());
    }
}
