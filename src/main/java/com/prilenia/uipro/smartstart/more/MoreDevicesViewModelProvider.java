/*
 * Supplies ProviderViewModelFactory with the injected Provider of SmartStartMoreViewModel through
 * getProvider, which returns that same provider instance on every call.
 */
package com.prilenia.uipro.smartstart.more;

import com.prilenia.viewmodel.ProviderViewModelFactory;

import javax.inject.Provider;

import kotlin.jvm.internal.Reflection;

public final class MoreDevicesViewModelProvider extends ProviderViewModelFactory<SmartStartMoreViewModel>
{
    private final Provider<SmartStartMoreViewModel> viewModelProvider;

    public MoreDevicesViewModelProvider(Provider<SmartStartMoreViewModel> viewModelProvider) {
        super();
        this.viewModelProvider = viewModelProvider;
        Reflection.getOrCreateKotlinClass(SmartStartMoreViewModel.class);
    }

    @Override
    public Provider<SmartStartMoreViewModel> getProvider() {
        return this.viewModelProvider;
    }
}
