/*
 * Adapts a Provider of BillingCompleteViewModel to the shared ProviderViewModelFactory base, and
 * exposes the injected Provider through getProvider.
 */
package com.prilenia.ui8.register.freemium.billing.congratulation;

import com.prilenia.viewmodel.ProviderViewModelFactory;

import javax.inject.Provider;

import kotlin.jvm.internal.Reflection;

public final class BillingCompleteViewModelProvider extends ProviderViewModelFactory<BillingCompleteViewModel> {

	private final Provider<BillingCompleteViewModel> viewModelProvider;

	public BillingCompleteViewModelProvider(Provider<BillingCompleteViewModel> viewModelProvider) {
		super();
		this.viewModelProvider = viewModelProvider;
		// The result is discarded; the call only looks up or creates the Kotlin class object for
		// the view-model type.
		Reflection.getOrCreateKotlinClass(BillingCompleteViewModel.class);
	}

	@Override
	public Provider<BillingCompleteViewModel> getProvider() {
		return this.viewModelProvider;
	}
}
