/*
 * ViewModel factory for DashboardViewModel that exposes the injected provider through the
 * overridden getProvider. The constructor rejects a null provider with an exception from the
 * Kotlin null check.
 */
package com.prilenia.uipro.customdashboard.home;

import com.prilenia.viewmodel.ProviderViewModelFactory;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class DashboardViewModelFactory extends ProviderViewModelFactory<DashboardViewModel> {

    private final Provider<DashboardViewModel> viewModelProvider;

    @Override
    public Provider<DashboardViewModel> getProvider() {
        return this.viewModelProvider;
    }

    public DashboardViewModelFactory(Provider<DashboardViewModel> viewModelProvider) {
        super();
        Intrinsics.checkNotNullParameter(viewModelProvider, "viewModelProvider");
        this.viewModelProvider = viewModelProvider;
        Reflection.getOrCreateKotlinClass(DashboardViewModel.class);
    }
}
