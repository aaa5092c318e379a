package com.lordemex.domain.useCases.dashboard.custom;

import com.lordemex.domain.repositories.base.DeviceRepository;
import com.lordemex.domain.repositories.base.SceneRepository;
import com.lordemex.domain.util.AppRxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for GetDashboardDataUseCase; each get() builds a new instance and resolves all
 * three providers at that moment, not when the factory is created.
 */
public final class GetDashboardDataUseCaseFactory implements Factory<GetDashboardDataUseCase> {
    /**
     * Despite its name, this provider supplies the SceneRepository, which becomes the first
     * constructor argument; keep the argument order when changing either.
     */
    private final Provider<SceneRepository> dashboardRepositoryProvider;

    /**
     * Supplies the DeviceRepository, passed second.
     */
    private final Provider<DeviceRepository> baseRepositoryProvider;

    private final Provider<AppRxSchedulers> schedulersProvider;

    public GetDashboardDataUseCaseFactory(Provider<SceneRepository> dashboardRepositoryProvider, Provider<DeviceRepository> baseRepositoryProvider, Provider<AppRxSchedulers> schedulersProvider) {
        this.dashboardRepositoryProvider = dashboardRepositoryProvider;
        this.baseRepositoryProvider = baseRepositoryProvider;
        this.schedulersProvider = schedulersProvider;
    }

    public static GetDashboardDataUseCaseFactory create(Provider<SceneRepository> dashboardRepositoryProvider, Provider<DeviceRepository> baseRepositoryProvider, Provider<AppRxSchedulers> schedulersProvider) {
        return new GetDashboardDataUseCaseFactory(dashboardRepositoryProvider, baseRepositoryProvider, schedulersProvider);
    }

    @Override
    public GetDashboardDataUseCase get() {
        return newInstance(dashboardRepositoryProvider.get(), baseRepositoryProvider.get(), schedulersProvider.get());
    }

    public static GetDashboardDataUseCase newInstance(SceneRepository sceneRepository, DeviceRepository deviceRepository, AppRxSchedulers schedulerProvider) {
        return new GetDashboardDataUseCase(sceneRepository, deviceRepository, schedulerProvider);
    }
}
