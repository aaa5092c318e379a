/*
 * Exposes an injected provider of ConnectionSecurityViewModel to the ProviderViewModelFactory base
 * through the getProvider override; the provider is set once in the constructor and never
 * replaced.
 */
package com.prilenia.uipro.learningmode.connectionsecurity;

import com.prilenia.viewmodel.ProviderViewModelFactory;

import javax.inject.Provider;

import kotlin.jvm.internal.Reflection;

public final class ConnectionSecurityViewModelFactory extends ProviderViewModelFactory<ConnectionSecurityViewModel> {
    private final Provider<ConnectionSecurityViewModel> viewModelProvider;

    public ConnectionSecurityViewModelFactory(Provider<ConnectionSecurityViewModel> viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
        // Kotlin class lookup for the view model; the result is not used.
        Reflection.getOrCreateKotlinClass(ConnectionSecurityViewModel.class);
    }

    /**
     * Hands back the stored provider unchanged, so every call returns the same object.
     */
    @Override
    public Provider<ConnectionSecurityViewModel> getProvider() {
        return this.viewModelProvider;
    }
}
