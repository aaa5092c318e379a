/*
 * Supplies the base view model factory with an injected Provider of RediscoverDeviceViewModel,
 * returned unchanged from getProvider.
 */
package com.prilenia.ui8.zwavesettings.devicerediscovery;

import com.prilenia.viewmodel.ProviderViewModelFactory;

import javax.inject.Provider;

import kotlin.jvm.internal.Reflection;

/**
 * ViewModel provider which is responsible to provide {@link RediscoverDeviceViewModel}.
 */
public final class RediscoverDeviceViewModelProvider extends ProviderViewModelFactory<RediscoverDeviceViewModel> {
    private final Provider<RediscoverDeviceViewModel> viewModelProvider;

    @Override
    public Provider<RediscoverDeviceViewModel> getProvider() {
        return this.viewModelProvider;
    }

    /**
     * The rediscovery activity receives this object as its viewModelFactory through
     * RediscoverDeviceActivityMembersInjector.
     */
    public RediscoverDeviceViewModelProvider(Provider<RediscoverDeviceViewModel> viewModelProvider) {
        super();
        this.viewModelProvider = viewModelProvider;
        Reflection.getOrCreateKotlinClass(RediscoverDeviceViewModel.class);
    }
}
