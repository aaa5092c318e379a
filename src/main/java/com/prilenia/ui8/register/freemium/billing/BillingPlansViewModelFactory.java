/*
 * View-model factory that gives the base ProviderViewModelFactory a provider of
 * BillingPlansViewModel instances through getProvider. The constructor also looks up the Kotlin
 * class of the view model and discards the result.
 */
package com.prilenia.ui8.register.freemium.billing;

import com.prilenia.viewmodel.ProviderViewModelFactory;

import javax.inject.Provider;

import kotlin.jvm.internal.Reflection;

public final class BillingPlansViewModelFactory extends ProviderViewModelFactory<BillingPlansViewModel> {
    private final Provider<BillingPlansViewModel> viewModelProvider;

    @Override
    public Provider<BillingPlansViewModel> getProvider() {
        return this.viewModelProvider;
    }

    public BillingPlansViewModelFactory(Provider<BillingPlansViewModel> viewModelProvider) {
        super();
        this.viewModelProvider = viewModelProvider;
        Reflection.getOrCreateKotlinClass(BillingPlansViewModel.class);
    }
}
