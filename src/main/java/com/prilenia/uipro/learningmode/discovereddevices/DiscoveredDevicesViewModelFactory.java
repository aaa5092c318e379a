/*
 * Supplies DiscoveredDevicesViewModel instances to the ProviderViewModelFactory base by handing it
 * the injected javax.inject.Provider through its getProvider override. A null provider is rejected
 * at construction.
 */
package com.prilenia.uipro.learningmode.discovereddevices;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;

import com.prilenia.viewmodel.ProviderViewModelFactory;

public final class DiscoveredDevicesViewModelFactory extends ProviderViewModelFactory<DiscoveredDevicesViewModel> {
    private final javax.inject.Provider<DiscoveredDevicesViewModel> viewModelProvider;

    public DiscoveredDevicesViewModelFactory(javax.inject.Provider<DiscoveredDevicesViewModel> viewModelProvider) {
        Intrinsics.checkNotNullParameter(viewModelProvider, "viewModelProvider");
        this.viewModelProvider = viewModelProvider;
        Reflection.getOrCreateKotlinClass(DiscoveredDevicesViewModel.class);
    }

    @Override
    public javax.inject.Provider<DiscoveredDevicesViewModel> getProvider() {
        return this.viewModelProvider;
    }
}
