package com.prilenia.uipro.batterymanagement;

import com.prilenia.viewmodel.ProviderViewModelFactory;

import kotlin.c0.e.b0;
import kotlin.c0.e.l_2;

/**
 * Hands out the injected provider for BatteryManagementViewModel.
 */
public final class BatteryManagementViewModelProvider extends ProviderViewModelFactory<BatteryManagementViewModel> {
    private final j.a.a<BatteryManagementViewModel> viewModelProvider;

    @Override
    public j.a.a<BatteryManagementViewModel> getProvider() {
        return viewModelProvider;
    }

    public BatteryManagementViewModelProvider(j.a.a<BatteryManagementViewModel> viewModelProvider){
        l_2.e(viewModelProvider, "viewModelProvider");
        // Kotlin class lookup of the view model type; the result is not kept
        b0.b(BatteryManagementViewModel.class);
        // The provider is stored as given and kept for the life of this factory.
        this.viewModelProvider = viewModelProvider;
    }
}
