/*
 * Dagger factory for BounceSetUseCase: get pulls a schedulers instance from the provider on each
 * call and passes it to newInstance, so each get returns a new use case.
 */
package com.lordemex.domain.useCases.dashboard.custom;

import com.lordemex.domain.util.AppRxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BounceSetUseCaseFactory implements Factory<BounceSetUseCase> {
    private final Provider<AppRxSchedulers> schedulersProvider;

    public BounceSetUseCaseFactory(Provider<AppRxSchedulers> schedulersProvider) {
        this.schedulersProvider = schedulersProvider;
    }

    /**
     * Static counterpart to the constructor, taking the same provider.
     */
    public static BounceSetUseCaseFactory create(Provider<AppRxSchedulers> schedulersProvider) {
        return new BounceSetUseCaseFactory(schedulersProvider);
    }

    @Override
    public BounceSetUseCase get() {
        return newInstance(schedulersProvider.get());
    }

    public static BounceSetUseCase newInstance(AppRxSchedulers schedulerProvider) {
        return new BounceSetUseCase(schedulerProvider);
    }
}
