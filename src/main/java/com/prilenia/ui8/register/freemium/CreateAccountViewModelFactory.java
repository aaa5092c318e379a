/*
 * View-model factory that gives the base ProviderViewModelFactory a provider of
 * CreateAccountViewModel instances through getProvider. The constructor also looks up the Kotlin
 * class of the view model and discards the result.
 */
package com.prilenia.ui8.register.freemium;

import com.prilenia.viewmodel.ProviderViewModelFactory;

import javax.inject.Provider;

import kotlin.jvm.internal.Reflection;

public final class CreateAccountViewModelFactory extends
        ProviderViewModelFactory<CreateAccountViewModel> {
    private final Provider<CreateAccountViewModel> viewModelProvider;

    public CreateAccountViewModelFactory(Provider<CreateAccountViewModel> viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
        Reflection.getOrCreateKotlinClass(CreateAccountViewModel.class);
    }

    @Override
    public Provider<CreateAccountViewModel> getProvider() {
        return this.viewModelProvider;
    }
}
