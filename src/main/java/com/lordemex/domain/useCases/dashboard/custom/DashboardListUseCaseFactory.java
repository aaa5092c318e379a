/*
 * Dagger factory for DashboardListUseCase: each get takes the current schedulers from the provider
 * and builds a new use case through newInstance.
 */
package com.lordemex.domain.useCases.dashboard.custom;

import com.lordemex.domain.util.AppRxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DashboardListUseCaseFactory implements Factory<DashboardListUseCase> {
    private final Provider<AppRxSchedulers> schedulersProvider;

    public DashboardListUseCaseFactory(Provider<AppRxSchedulers> schedulersProvider) {
        this.schedulersProvider = schedulersProvider;
    }

    public static DashboardListUseCaseFactory create(Provider<AppRxSchedulers> schedulersProvider) {
        return new DashboardListUseCaseFactory(schedulersProvider);
    }

    @Override
    public DashboardListUseCase get() {
        return newInstance(schedulersProvider.get());
    }

    /**
     * A static construction path that needs no factory instance and takes the schedulers directly.
     */
    public static DashboardListUseCase newInstance(AppRxSchedulers schedulerProvider) {
        return new DashboardListUseCase(schedulerProvider);
    }
}
