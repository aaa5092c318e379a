/*
 * Dagger factory for ServiceRepository. get() resolves the schedulers and the fixed persister from
 * their providers, then hands both to RepositoryModule2.provideSettingsRepository, which builds a
 * new CloudInfoRepository. Nothing is cached here, so every get() yields a separate repository
 * instance.
 */
package com.prilenia.ui8.di.providers;

import com.lordemex.data.persistence.SharedPreferenceFixedPersister;
import com.lordemex.domain.repositories.base.ServiceRepository;
import com.lordemex.domain.util.AppRxSchedulers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PersistedRepositoryFactory implements Factory<ServiceRepository> {
    private final RepositoryModule2 module;

    private final Provider<AppRxSchedulers> rxSchedulersProvider;

    private final Provider<SharedPreferenceFixedPersister> persisterProvider;

    public PersistedRepositoryFactory(RepositoryModule2 module, Provider<AppRxSchedulers> rxSchedulersProvider, Provider<SharedPreferenceFixedPersister> persisterProvider) {
        this.module = module;
        this.rxSchedulersProvider = rxSchedulersProvider;
        this.persisterProvider = persisterProvider;
    }

    public static PersistedRepositoryFactory create(RepositoryModule2 module, Provider<AppRxSchedulers> rxSchedulersProvider, Provider<SharedPreferenceFixedPersister> persisterProvider) {
        return new PersistedRepositoryFactory(module, rxSchedulersProvider, persisterProvider);
    }

    /**
     * Nulls are caught twice: the module rejects null arguments before construction, and
     * Preconditions rejects a null return afterwards.
     */
    public static ServiceRepository provideSettingsRepositoryInstance(RepositoryModule2 module, AppRxSchedulers rxSchedulers, SharedPreferenceFixedPersister persister) {
        return Preconditions.checkNotNull(module.provideSettingsRepository(rxSchedulers, persister), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ServiceRepository get() {
        // Java evaluates arguments left to right, so the schedulers provider is queried before the
        // persister provider.
        return provideSettingsRepositoryInstance(module, rxSchedulersProvider.get(), persisterProvider.get());
    }
}
