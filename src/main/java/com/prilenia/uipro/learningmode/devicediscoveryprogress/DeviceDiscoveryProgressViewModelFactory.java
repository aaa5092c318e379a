/*
 * Serves DeviceDiscoveryProgressViewModel instances to the ProviderViewModelFactory base by
 * exposing, through getProvider, the provider handed to the constructor; that provider is held in
 * a final field and never swapped.
 */
package com.prilenia.uipro.learningmode.devicediscoveryprogress;

import com.prilenia.viewmodel.ProviderViewModelFactory;

import javax.inject.Provider;

import kotlin.jvm.internal.Reflection;

public final class DeviceDiscoveryProgressViewModelFactory extends ProviderViewModelFactory<DeviceDiscoveryProgressViewModel> {
    private final Provider<DeviceDiscoveryProgressViewModel> viewModelProvider;

    public DeviceDiscoveryProgressViewModelFactory(Provider<DeviceDiscoveryProgressViewModel> viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
        // Kotlin class lookup for the view model; the result is not used.
        Reflection.getOrCreateKotlinClass(DeviceDiscoveryProgressViewModel.class);
    }

    /**
     * Returns that same provider on every call.
     */
    @Override
    public Provider<DeviceDiscoveryProgressViewModel> getProvider() {
        return this.viewModelProvider;
    }
}
