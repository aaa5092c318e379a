/*
 * Dagger factory that builds ZwaveNetworkSettingsViewModel from a WizardInteractor provider and an
 * Application provider; create wraps the two providers, get resolves them and newInstance calls
 * the constructor.
 */
package com.prilenia.ui8.zwavenetworksettings;

import android.app.Application;

import com.prilenia.ui.wifi.connection.WizardInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ZwaveNetworkSettingsViewModel_Factory implements Factory<ZwaveNetworkSettingsViewModel> {
    private final Provider<WizardInteractor> interactorProvider;
    private final Provider<Application> applicationProvider;

    public ZwaveNetworkSettingsViewModel_Factory(Provider<WizardInteractor> wizardInteractorProvider, Provider<Application> applicationProvider) {
        this.interactorProvider = wizardInteractorProvider;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public ZwaveNetworkSettingsViewModel get() {
        // Each call asks both providers again, interactor first, and returns a new view model, so
        // this factory never hands out the same instance twice.
        return newInstance(this.interactorProvider.get(), this.applicationProvider.get());
    }

    public static ZwaveNetworkSettingsViewModel_Factory create(Provider<WizardInteractor> wizardInteractorProvider, Provider<Application> applicationProvider) {
        return new ZwaveNetworkSettingsViewModel_Factory(wizardInteractorProvider, applicationProvider);
    }

    /**
     * Does no null checks itself; the view model constructor rejects null arguments.
     */
    public static ZwaveNetworkSettingsViewModel newInstance(WizardInteractor wizardInteractor, Application application) {
        return new ZwaveNetworkSettingsViewModel(wizardInteractor, application);
    }
}
