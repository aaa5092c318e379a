/*
 * Adapts a Provider of BillingDescriptionViewModel to the shared ProviderViewModelFactory base,
 * and exposes the injected Provider through getProvider.
 */
package com.prilenia.ui8.register.freemium.billing.description;

import com.prilenia.viewmodel.ProviderViewModelFactory;

import javax.inject.Provider;

import kotlin.jvm.internal.Reflection;

public final class BillingDescriptionViewModelProvider extends ProviderViewModelFactory<BillingDescriptionViewModel> {

	private final Provider<BillingDescriptionViewModel> viewModelProvider;

	public BillingDescriptionViewModelProvider(Provider<BillingDescriptionViewModel> viewModelProvider) {
		super();
		this.viewModelProvider = viewModelProvider;
		// The result is discarded; the call only looks up or creates the Kotlin class object for
		// this view-model type.
		Reflection.getOrCreateKotlinClass(BillingDescriptionViewModel.class);
	}

	@Override
	public Provider<BillingDescriptionViewModel> getProvider() {
		return this.viewModelProvider;
	}
}
