/*
 * Constructs DeviceDiscoveryProgressViewModel objects for the injection framework: get pulls an
 * Application and then a WizardInteractor from their providers and hands both to newInstance,
 * which calls the constructor. Because the constructor registers the wizard callbacks, every
 * object made here starts listening immediately.
 */
package com.prilenia.uipro.learningmode.devicediscoveryprogress;

import android.app.Application;

import com.prilenia.ui.wifi.connection.WizardInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceDiscoveryProgressViewModel_Factory implements Factory<DeviceDiscoveryProgressViewModel> {
    private final Provider<Application> applicationProvider;
    private final Provider<WizardInteractor> wizardInteractorProvider;

    public DeviceDiscoveryProgressViewModel_Factory(Provider<Application> applicationProvider, Provider<WizardInteractor> wizardInteractorProvider) {
        this.applicationProvider = applicationProvider;
        this.wizardInteractorProvider = wizardInteractorProvider;
    }

    /**
     * Equivalent to the constructor; the providers are not queried until get.
     */
    public static DeviceDiscoveryProgressViewModel_Factory create(Provider<Application> applicationProvider, Provider<WizardInteractor> wizardInteractorProvider) {
        return new DeviceDiscoveryProgressViewModel_Factory(applicationProvider, wizardInteractorProvider);
    }

    public static DeviceDiscoveryProgressViewModel newInstance(Application application, WizardInteractor wizardInteractor) {
        return new DeviceDiscoveryProgressViewModel(application, wizardInteractor);
    }

    /**
     * No caching: each call returns a new view model.
     */
    @Override
    public DeviceDiscoveryProgressViewModel get() {
        return newInstance(this.applicationProvider.get(), this.wizardInteractorProvider.get());
    }
}
