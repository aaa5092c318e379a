/*
 * Dagger factory that builds a ZwaveSettingsViewModel from an Application and a DeviceRepository,
 * each supplied by its own Provider. get() resolves both providers on every call and passes the
 * results to newInstance, so each call yields a new view model. create and newInstance are static
 * entry points for wiring code that holds either providers or ready values.
 */
package com.prilenia.ui8.zwavesettings;

import android.app.Application;

import com.prilenia.ui8.nma.data.repository.ezlo.DeviceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ZwaveSettingsViewModelFactory2 implements Factory<ZwaveSettingsViewModel> {
    private final Provider<Application> applicationProvider;

    private final Provider<DeviceRepository> repositoryProvider;

    public ZwaveSettingsViewModelFactory2(Provider<Application> applicationProvider, Provider<DeviceRepository> repositoryProvider) {
        this.applicationProvider = applicationProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static ZwaveSettingsViewModelFactory2 create(Provider<Application> applicationProvider, Provider<DeviceRepository> repositoryProvider) {
        return new ZwaveSettingsViewModelFactory2(applicationProvider, repositoryProvider);
    }

    public static ZwaveSettingsViewModel newInstance(Application application, DeviceRepository deviceRepository) {
        return new ZwaveSettingsViewModel(application, deviceRepository);
    }

    @Override
    public ZwaveSettingsViewModel get() {
        return newInstance(this.applicationProvider.get(), this.repositoryProvider.get());
    }
}
