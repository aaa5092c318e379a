/*
 * Dagger factory that builds a UnitRepository through RepositoryModule2.provideUnitRepo from four
 * inputs: a ControllersRepository, an AppRxSchedulers, a HubRepository and a HubInfoProvider.
 * get() resolves all four providers on each call and passes them, in that order, with the module
 * to the static provideUnitRepository, which throws a NullPointerException if the module returns
 * null. UnitRepository is what RepositoryModule's UnitDisconnector and UnitInteractor providers
 * take as input.
 */
package com.prilenia.ui8.di.providers;

import com.prilenia.ui.pincode.HubInfoProvider;
import com.prilenia.scenes.remote.HubRepository;
import com.lordemex.data.controller.repository.ControllersRepository;
import com.lordemex.domain.repositories.base.UnitRepository;
import com.lordemex.domain.util.AppRxSchedulers;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UnitRepositoryFactory implements Factory<UnitRepository> {
    private final RepositoryModule2 module;

    private final Provider<ControllersRepository> controllersRepositoryProvider;

    private final Provider<AppRxSchedulers> rxSchedulersProvider;

    /**
     * Typed HubRepository, the type RemoteDataRepositoryFactory produces; the field name keeps the
     * remote-data wording.
     */
    private final Provider<HubRepository> remoteDataRepositoryProvider;

    /**
     * Named as a local cache but typed HubInfoProvider; it is the last argument to
     * provideUnitRepo.
     */
    private final Provider<HubInfoProvider> localCacheSourceProvider;

    public UnitRepositoryFactory(RepositoryModule2 module,
                                 Provider<ControllersRepository> controllersRepositoryProvider, Provider<AppRxSchedulers> rxSchedulersProvider, Provider<HubRepository> remoteDataRepositoryProvider, Provider<HubInfoProvider> localCacheSourceProvider) {
        this.module = module;
        this.controllersRepositoryProvider = controllersRepositoryProvider;
        this.rxSchedulersProvider = rxSchedulersProvider;
        this.remoteDataRepositoryProvider = remoteDataRepositoryProvider;
        this.localCacheSourceProvider = localCacheSourceProvider;
    }

    public static UnitRepositoryFactory create(RepositoryModule2 module,
                                               Provider<ControllersRepository> controllersRepositoryProvider, Provider<AppRxSchedulers> rxSchedulersProvider, Provider<HubRepository> remoteDataRepositoryProvider, Provider<HubInfoProvider> localCacheSourceProvider) {
        return new UnitRepositoryFactory(module, controllersRepositoryProvider, rxSchedulersProvider, remoteDataRepositoryProvider, localCacheSourceProvider);
    }

    public static UnitRepository provideUnitRepository(RepositoryModule2 instance,
                                                       ControllersRepository controllersRepository, AppRxSchedulers rxSchedulers, HubRepository remoteDataRepository, HubInfoProvider localCacheSource) {
        return Preconditions.checkNotNull(instance.provideUnitRepo(controllersRepository, rxSchedulers, remoteDataRepository, localCacheSource), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public UnitRepository get() {
        // Resolution runs left to right, so if a provider builds its object on demand, the
        // controllers repository is created before the schedulers, remote and cache sources.
        return provideUnitRepository(module, controllersRepositoryProvider.get(), rxSchedulersProvider.get(), remoteDataRepositoryProvider.get(), localCacheSourceProvider.get());
    }
}
