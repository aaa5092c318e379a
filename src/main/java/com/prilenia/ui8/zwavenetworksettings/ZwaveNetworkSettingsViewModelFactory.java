/*
 * Exposes the injected provider to ProviderViewModelFactory through getProvider, the only member
 * this class overrides.
 */
package com.prilenia.ui8.zwavenetworksettings;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import com.prilenia.viewmodel.ProviderViewModelFactory;

public final class ZwaveNetworkSettingsViewModelFactory extends ProviderViewModelFactory<ZwaveNetworkSettingsViewModel> {
    private final Provider<ZwaveNetworkSettingsViewModel> viewModelProvider;

    @Override
    public Provider<ZwaveNetworkSettingsViewModel> getProvider() {
        return this.viewModelProvider;
    }

    public ZwaveNetworkSettingsViewModelFactory(Provider<ZwaveNetworkSettingsViewModel> viewModelProvider) {
        // A null provider fails here with an exception instead of later, when getProvider is used.
        Intrinsics.checkNotNullParameter(viewModelProvider, "viewModelProvider");
        this.viewModelProvider = viewModelProvider;
        Reflection.getOrCreateKotlinClass(ZwaveNetworkSettingsViewModel.class);
    }
}
