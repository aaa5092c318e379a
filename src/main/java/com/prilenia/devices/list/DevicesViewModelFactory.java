/*
 * Connects DevicesViewModel to the shared provider-based view-model factory by returning the
 * injected provider. The base class decides when that provider is called to build a view model.
 */
package com.prilenia.devices.list;

import com.prilenia.viewmodel.ProviderViewModelFactory;

import javax.inject.Provider;

import kotlin.jvm.internal.Reflection;

public final class DevicesViewModelFactory extends ProviderViewModelFactory<DevicesViewModel> {
    private final Provider<DevicesViewModel> viewModelProvider;

    public DevicesViewModelFactory(Provider<DevicesViewModel> viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
        Reflection.getOrCreateKotlinClass(DevicesViewModel.class);
    }

    @Override
    public Provider<DevicesViewModel> getProvider() {
        return viewModelProvider;
    }
}
