/*
 * Hands DashboardSelectionViewModel instances to the view model framework by exposing the injected
 * Provider through getProvider, leaving the creation itself to ProviderViewModelFactory.
 */
package com.prilenia.uipro.customdashboard.selection;

import com.prilenia.viewmodel.ProviderViewModelFactory;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Creates DashboardSelectionViewModel through the injected provider, which getProvider hands to
 * the base class.
 */
public final class DashboardSelectionViewModelFactory extends ProviderViewModelFactory<DashboardSelectionViewModel> {

    /**
     * The constructor-injected provider; the factory holds no view model of its own.
     */
    private final Provider<DashboardSelectionViewModel> viewModelProvider;

    @Inject
    public DashboardSelectionViewModelFactory(Provider<DashboardSelectionViewModel> viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    @Override
    public Provider<DashboardSelectionViewModel> getProvider() {
        return this.viewModelProvider;
    }
}
