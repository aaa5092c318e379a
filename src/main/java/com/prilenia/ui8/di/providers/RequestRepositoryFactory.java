/*
 * Dagger factory that obtains a HouseModeRepositoryImpl from NmaModule.provideNmaRepository,
 * combining an NmaRequestManager with a BroadcastRepository. The static provideRequestRepository
 * is the single path to the module: get() feeds it provider results, and callers may also pass
 * ready instances directly. Its Preconditions check turns a null module result into a
 * NullPointerException with a fixed message.
 */
package com.prilenia.ui8.di.providers;

import com.prilenia.ui8.mvvm.data.data_source.source.remote.ws.NmaRequestManager;
import com.prilenia.ui8.o1.a.b.broadcast.BroadcastRepository;
import com.prilenia.scenes.remote.HouseModeRepositoryImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provider of HouseModeRepositoryImpl, built through NmaModule. Each get() resolves both dependencies
 * and builds a fresh repository, and nothing is held between calls.
 */
public final class RequestRepositoryFactory implements Factory<HouseModeRepositoryImpl> {
    private final NmaModule module;

    private final Provider<NmaRequestManager> nmaRequestManagerProvider;

    /**
     * Field and parameter are named nmaAdapter but carry a BroadcastRepository; it is passed as
     * the second argument to provideNmaRepository.
     */
    private final Provider<BroadcastRepository> nmaAdapterProvider;

    public RequestRepositoryFactory(NmaModule module,
                                    Provider<NmaRequestManager> nmaRequestManagerProvider, Provider<BroadcastRepository> nmaAdapterProvider) {
        this.module = module;
        this.nmaRequestManagerProvider = nmaRequestManagerProvider;
        this.nmaAdapterProvider = nmaAdapterProvider;
    }

    public static RequestRepositoryFactory create(NmaModule module,
                                                  Provider<NmaRequestManager> nmaRequestManagerProvider, Provider<BroadcastRepository> nmaAdapterProvider) {
        return new RequestRepositoryFactory(module, nmaRequestManagerProvider, nmaAdapterProvider);
    }

    public static HouseModeRepositoryImpl provideRequestRepository(NmaModule instance,
                                                          NmaRequestManager nmaRequestManager, BroadcastRepository nmaAdapter) {
        return Preconditions.checkNotNull(instance.provideNmaRepository(nmaRequestManager, nmaAdapter), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public HouseModeRepositoryImpl get() {
        // The request manager is resolved before the broadcast repository, following left-to-right
        // argument order.
        return provideRequestRepository(module, nmaRequestManagerProvider.get(), nmaAdapterProvider.get());
    }
}
