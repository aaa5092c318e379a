package com.prilenia.uipro.learningmode.discovereddevices;

import kotlin.c0.e.b0;
import kotlin.c0.e.l_2;

import com.prilenia.viewmodel.ProviderViewModelFactory;

/**
 * Keeps the provider rather than a view model; getProvider returns it unchanged.
 */
public final class DiscoveredDevicesViewModelFactory extends ProviderViewModelFactory<DiscoveredDevicesViewModel> {
    private final j.a.a<DiscoveredDevicesViewModel> viewModelProvider;

    public DiscoveredDevicesViewModelFactory(j.a.a<DiscoveredDevicesViewModel> viewModelProvider) {
        l_2.e(viewModelProvider, "viewModelProvider");
        this.viewModelProvider = viewModelProvider;
        b0.b(DiscoveredDevicesViewModel.class);
    }

    @Override
    public j.a.a<DiscoveredDevicesViewModel> getProvider() {
        return this.viewModelProvider;
    }
}
