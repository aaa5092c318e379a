/*
 * Wraps an injected provider of AddEzloControllerViewModel so the ProviderViewModelFactory base
 * can obtain view models through getProvider; the provider is fixed in the constructor.
 */
package com.prilenia.uipro.learningmode.addezlocontroller;

import com.prilenia.viewmodel.ProviderViewModelFactory;

import javax.inject.Provider;

import kotlin.jvm.internal.Reflection;

public final class AddEzloControllerViewModelFactory extends ProviderViewModelFactory<AddEzloControllerViewModel> {
    private final Provider<AddEzloControllerViewModel> viewModelProvider;

    public AddEzloControllerViewModelFactory(Provider<AddEzloControllerViewModel> viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
        // Kotlin class lookup for the view model; the result is not used.
        Reflection.getOrCreateKotlinClass(AddEzloControllerViewModel.class);
    }

    /**
     * Returns the same provider every time; whether each get gives a new view model rests on that
     * provider.
     */
    @Override
    public Provider<AddEzloControllerViewModel> getProvider() {
        return this.viewModelProvider;
    }
}
