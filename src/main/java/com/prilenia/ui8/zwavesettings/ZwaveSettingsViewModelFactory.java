/*
 * Exposes the injected ZwaveSettingsViewModel provider to ProviderViewModelFactory through
 * getProvider, its only override.
 */
package com.prilenia.ui8.zwavesettings;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import com.prilenia.viewmodel.ProviderViewModelFactory;

public final class ZwaveSettingsViewModelFactory extends ProviderViewModelFactory<ZwaveSettingsViewModel> {
    private final Provider<ZwaveSettingsViewModel> viewModelProvider;

    @Override
    public Provider<ZwaveSettingsViewModel> getProvider() {
        return this.viewModelProvider;
    }

    public ZwaveSettingsViewModelFactory(Provider<ZwaveSettingsViewModel> viewModelProvider) {
        // A null provider is rejected at construction instead of when getProvider is first used.
        Intrinsics.checkNotNullParameter(viewModelProvider, "viewModelProvider");
        this.viewModelProvider = viewModelProvider;
        Reflection.getOrCreateKotlinClass(ZwaveSettingsViewModel.class);
    }
}
