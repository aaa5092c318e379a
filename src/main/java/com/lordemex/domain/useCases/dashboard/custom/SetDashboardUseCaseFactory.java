/*
 * Dagger factory for SetDashboardUseCase: get obtains schedulers from the provider on each call
 * and hands them to newInstance to build a new use case.
 */
package com.lordemex.domain.useCases.dashboard.custom;

import com.lordemex.domain.util.AppRxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SetDashboardUseCaseFactory implements Factory<SetDashboardUseCase> {
    private final Provider<AppRxSchedulers> schedulersProvider;

    public SetDashboardUseCaseFactory(Provider<AppRxSchedulers> schedulersProvider) {
        this.schedulersProvider = schedulersProvider;
    }

    /**
     * A static entry point equivalent to the constructor, for callers that hold only the provider.
     */
    public static SetDashboardUseCaseFactory create(Provider<AppRxSchedulers> schedulersProvider) {
        return new SetDashboardUseCaseFactory(schedulersProvider);
    }

    @Override
    public SetDashboardUseCase get() {
        return newInstance(schedulersProvider.get());
    }

    public static SetDashboardUseCase newInstance(AppRxSchedulers schedulerProvider) {
        return new SetDashboardUseCase(schedulerProvider);
    }
}
