/*
 * Dagger factory for GetDashboardDataUseCase. It holds three providers and, on each get, pulls a
 * scene repository, a device repository and schedulers, in that order, and passes them to
 * newInstance. The constructor and create take the providers in the same order.
 */
package com.lordemex.domain.useCases.dashboard.custom;

import com.lordemex.domain.repositories.base.DeviceRepository;
import com.lordemex.domain.repositories.base.SceneRepository;
import com.lordemex.domain.util.AppRxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetDashboardDataUseCaseFactory implements Factory<GetDashboardDataUseCase> {
    /**
     * Supplies the SceneRepository, which becomes the first constructor argument; keep the
     * argument order when changing either.
     */
    private final Provider<SceneRepository> sceneRepositoryProvider;

    private final Provider<DeviceRepository> deviceRepositoryProvider;

    private final Provider<AppRxSchedulers> schedulersProvider;

    public GetDashboardDataUseCaseFactory(Provider<SceneRepository> sceneRepositoryProvider, Provider<DeviceRepository> deviceRepositoryProvider, Provider<AppRxSchedulers> schedulersProvider) {
        this.sceneRepositoryProvider = sceneRepositoryProvider;
        this.deviceRepositoryProvider = deviceRepositoryProvider;
        this.schedulersProvider = schedulersProvider;
    }

    public static GetDashboardDataUseCaseFactory create(Provider<SceneRepository> sceneRepositoryProvider, Provider<DeviceRepository> deviceRepositoryProvider, Provider<AppRxSchedulers> schedulersProvider) {
        return new GetDashboardDataUseCaseFactory(sceneRepositoryProvider, deviceRepositoryProvider, schedulersProvider);
    }

    @Override
    public GetDashboardDataUseCase get() {
        // Each provider is queried on every get, so whether calls receive new or shared instances
        // depends on how each provider is bound.
        return newInstance(sceneRepositoryProvider.get(), deviceRepositoryProvider.get(), schedulersProvider.get());
    }

    /**
     * The arguments are positional and are forwarded unchanged to the GetDashboardDataUseCase
     * constructor.
     */
    public static GetDashboardDataUseCase newInstance(SceneRepository sceneRepository, DeviceRepository deviceRepository, AppRxSchedulers schedulerProvider) {
        return new GetDashboardDataUseCase(sceneRepository, deviceRepository, schedulerProvider);
    }
}
