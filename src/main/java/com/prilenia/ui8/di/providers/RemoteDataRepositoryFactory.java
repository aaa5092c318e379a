/*
 * Dagger factory that builds a HubRepository from NmaModule.provideAccountNmaSource, which takes
 * both a ControllerLocationStore and an NmaRequestManager. get() resolves the two providers, store
 * first, then passes them with the module to the static provideRemoteDataRepository, whose
 * Preconditions check throws a NullPointerException on a null result. HubRepository is the type
 * UnitRepositoryFactory takes as its remote data input.
 */
package com.prilenia.ui8.di.providers;

import com.prilenia.ui8.mvvm.data.data_source.source.remote.ws.NmaRequestManager;
import com.prilenia.ui8.o1.a.b.b.account.ControllerLocationStore;
import com.prilenia.scenes.remote.HubRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RemoteDataRepositoryFactory implements Factory<HubRepository> {
    private final NmaModule module;

    /**
     * Named for local prefs but typed ControllerLocationStore; LocalPrefsRepositoryFactory
     * produces that type from a SharedPrefsDataSource.
     */
    private final Provider<ControllerLocationStore> localPrefsRepositoryProvider;

    private final Provider<NmaRequestManager> nmaRequestManagerProvider;

    public RemoteDataRepositoryFactory(NmaModule module,
                                       Provider<ControllerLocationStore> localPrefsRepositoryProvider,
                                       Provider<NmaRequestManager> nmaRequestManagerProvider) {
        this.module = module;
        this.localPrefsRepositoryProvider = localPrefsRepositoryProvider;
        this.nmaRequestManagerProvider = nmaRequestManagerProvider;
    }

    public static RemoteDataRepositoryFactory create(NmaModule module,
                                                     Provider<ControllerLocationStore> localPrefsRepositoryProvider,
                                                     Provider<NmaRequestManager> nmaRequestManagerProvider) {
        return new RemoteDataRepositoryFactory(module, localPrefsRepositoryProvider, nmaRequestManagerProvider);
    }

    public static HubRepository provideRemoteDataRepository(NmaModule instance,
                                                            ControllerLocationStore localPrefsRepository,
                                                            NmaRequestManager nmaRequestManager) {
        return Preconditions.checkNotNull(instance.provideAccountNmaSource(localPrefsRepository, nmaRequestManager), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public HubRepository get() {
        // Java evaluates arguments left to right, so any work done in building the store happens
        // before the request manager is resolved.
        return provideRemoteDataRepository(module, localPrefsRepositoryProvider.get(), nmaRequestManagerProvider.get());
    }
}
