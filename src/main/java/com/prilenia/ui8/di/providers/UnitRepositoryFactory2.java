/*
 * Dagger factory for LocationInteractor. get() resolves a HubRepository and a
 * ControllerLocationStore from their providers and passes them to
 * UnitDataModule.provideLocationInteractor. That method constructs a new interactor on every call
 * and this class caches nothing, so each get() yields a distinct instance.
 */
package com.prilenia.ui8.di.providers;

import com.prilenia.ui8.o1.a.b.b.account.ControllerLocationStore;
import com.prilenia.scenes.remote.HubRepository;
import com.prilenia.ui.wifi.connection.LocationInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UnitRepositoryFactory2 implements Factory<LocationInteractor> {
    private final UnitDataModule module;

    private final Provider<HubRepository> unitNmaDataSourceProvider;

    private final Provider<ControllerLocationStore> accountLocalDataSourceProvider;

    public UnitRepositoryFactory2(UnitDataModule module, Provider<HubRepository> unitNmaDataSourceProvider, Provider<ControllerLocationStore> accountLocalDataSourceProvider) {
        this.module = module;
        this.unitNmaDataSourceProvider = unitNmaDataSourceProvider;
        this.accountLocalDataSourceProvider = accountLocalDataSourceProvider;
    }

    public static UnitRepositoryFactory2 create(UnitDataModule module, Provider<HubRepository> unitNmaDataSourceProvider, Provider<ControllerLocationStore> accountLocalDataSourceProvider) {
        return new UnitRepositoryFactory2(module, unitNmaDataSourceProvider, accountLocalDataSourceProvider);
    }

    /**
     * Static form for callers that already hold the resolved dependencies. Null inputs are
     * rejected inside the module, and a null result is rejected here with the given message.
     */
    public static LocationInteractor provideUnitRepository(UnitDataModule module, HubRepository unitNmaDataSource, ControllerLocationStore accountLocalDataSource) {
        return Preconditions.checkNotNull(module.provideLocationInteractor(unitNmaDataSource, accountLocalDataSource), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public LocationInteractor get() {
        // The hub repository provider is queried before the location store provider, because
        // arguments are evaluated left to right.
        return provideUnitRepository(module, unitNmaDataSourceProvider.get(), accountLocalDataSourceProvider.get());
    }
}
