/*
 * Lets the ProviderViewModelFactory base obtain DeviceDiscoveryViewModel instances through the
 * injected provider, which is fixed in the constructor and returned by getProvider.
 */
package com.prilenia.uipro.learningmode.devicediscovery;

import com.prilenia.viewmodel.ProviderViewModelFactory;

import javax.inject.Provider;

import kotlin.jvm.internal.Reflection;

public final class DeviceDiscoveryViewModelFactory extends ProviderViewModelFactory<DeviceDiscoveryViewModel> {
    private final Provider<DeviceDiscoveryViewModel> viewModelProvider;

    public DeviceDiscoveryViewModelFactory(Provider<DeviceDiscoveryViewModel> viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
        // Kotlin class lookup for the view model; the result is not used.
        Reflection.getOrCreateKotlinClass(DeviceDiscoveryViewModel.class);
    }

    /**
     * Returns the one stored provider on every call, never a different object.
     */
    @Override
    public Provider<DeviceDiscoveryViewModel> getProvider() {
        return this.viewModelProvider;
    }
}
