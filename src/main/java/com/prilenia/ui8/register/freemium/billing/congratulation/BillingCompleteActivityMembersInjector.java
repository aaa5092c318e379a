/*
 * Injects the view-model factory into a BillingCompleteActivity. injectMembers takes one
 * BillingCompleteViewModelProvider from the provider on each call and hands it to the static
 * setter, which writes the activity's field.
 */
package com.prilenia.ui8.register.freemium.billing.congratulation;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BillingCompleteActivityMembersInjector implements MembersInjector<BillingCompleteActivity> {

	private final Provider<BillingCompleteViewModelProvider> viewModelFactoryProvider;

	public BillingCompleteActivityMembersInjector(Provider<BillingCompleteViewModelProvider> viewModelFactoryProvider) {
		this.viewModelFactoryProvider = viewModelFactoryProvider;
	}

	@Override
	public void injectMembers(BillingCompleteActivity instance) {
		injectViewModelFactory(instance, viewModelFactoryProvider.get());
	}

	public static void injectViewModelFactory(BillingCompleteActivity instance, BillingCompleteViewModelProvider viewModelFactory) {
		// Overwrites any factory already set on the activity, so a second injection replaces the
		// first.
		instance.viewModelFactory = viewModelFactory;
	}
}
