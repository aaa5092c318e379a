/*
 * Injects the view-model factory into a BillingDescriptionActivity. injectMembers takes one
 * BillingDescriptionViewModelProvider from the provider per call and passes it to the static
 * setter, which assigns the activity's field.
 */
package com.prilenia.ui8.register.freemium.billing.description;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BillingDescriptionActivityMembersInjector implements MembersInjector<BillingDescriptionActivity> {

	private final Provider<BillingDescriptionViewModelProvider> viewModelFactoryProvider;

	public BillingDescriptionActivityMembersInjector(Provider<BillingDescriptionViewModelProvider> viewModelFactoryProvider) {
		this.viewModelFactoryProvider = viewModelFactoryProvider;
	}

	@Override
	public void injectMembers(BillingDescriptionActivity instance) {
		injectViewModelFactory(instance, viewModelFactoryProvider.get());
	}

	public static void injectViewModelFactory(BillingDescriptionActivity instance, BillingDescriptionViewModelProvider viewModelFactory) {
		// Replaces any factory already assigned to the activity.
		instance.viewModelFactory = viewModelFactory;
	}
}
