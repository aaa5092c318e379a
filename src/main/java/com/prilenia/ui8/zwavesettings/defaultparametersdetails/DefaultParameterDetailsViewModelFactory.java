/*
 * Dagger factory that builds a DefaultParameterDetailsViewModel from an Application and a
 * DeviceRepository supplied by separate providers. get() resolves both providers on each call and
 * passes them through newInstance, so every call returns a new view model; create wraps the
 * providers in a new factory.
 */
package com.prilenia.ui8.zwavesettings.defaultparametersdetails;

import android.app.Application;

import com.prilenia.ui8.nma.data.repository.ezlo.DeviceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultParameterDetailsViewModelFactory implements Factory<DefaultParameterDetailsViewModel> {
    private final Provider<Application> applicationProvider;
    /**
     * Resolved again on every get(), so whether the repository instance is shared depends on the
     * provider's own scoping.
     */
    private final Provider<DeviceRepository> repositoryProvider;

    public DefaultParameterDetailsViewModelFactory(Provider<Application> applicationProvider, Provider<DeviceRepository> repositoryProvider) {
        this.applicationProvider = applicationProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static DefaultParameterDetailsViewModelFactory create(Provider<Application> applicationProvider, Provider<DeviceRepository> repositoryProvider) {
        return new DefaultParameterDetailsViewModelFactory(applicationProvider, repositoryProvider);
    }

    public static DefaultParameterDetailsViewModel newInstance(Application application, DeviceRepository deviceRepository) {
        return new DefaultParameterDetailsViewModel(application, deviceRepository);
    }

    @Override
    public DefaultParameterDetailsViewModel get() {
        return newInstance(this.applicationProvider.get(), this.repositoryProvider.get());
    }
}
