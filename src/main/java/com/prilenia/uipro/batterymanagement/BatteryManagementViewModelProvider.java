/*
 * Adapts an injected provider of BatteryManagementViewModel to ProviderViewModelFactory, which
 * obtains it through the getProvider override.
 */
package com.prilenia.uipro.batterymanagement;

import com.prilenia.viewmodel.ProviderViewModelFactory;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;

public final class BatteryManagementViewModelProvider extends ProviderViewModelFactory<BatteryManagementViewModel> {
    private final javax.inject.Provider<BatteryManagementViewModel> viewModelProvider;

    @Override
    public javax.inject.Provider<BatteryManagementViewModel> getProvider() {
        return viewModelProvider;
    }

    public BatteryManagementViewModelProvider(javax.inject.Provider<BatteryManagementViewModel> viewModelProvider){
        // A null provider fails here with Kotlin's null-parameter exception rather than when a
        // view model is first requested.
        Intrinsics.checkNotNullParameter(viewModelProvider, "viewModelProvider");
        // Kotlin class lookup of the view model type; the result is not kept
        Reflection.getOrCreateKotlinClass(BatteryManagementViewModel.class);
        this.viewModelProvider = viewModelProvider;
    }
}
