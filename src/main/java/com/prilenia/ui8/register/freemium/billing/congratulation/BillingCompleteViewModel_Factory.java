/*
 * Builds BillingCompleteViewModel instances for dependency injection. get fetches an Application
 * from its provider on each call and passes it to newInstance, so every get returns a new view
 * model.
 */
package com.prilenia.ui8.register.freemium.billing.congratulation;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BillingCompleteViewModel_Factory implements Factory<BillingCompleteViewModel> {

	private final Provider<Application> applicationProvider;

	public BillingCompleteViewModel_Factory(Provider<Application> applicationProvider) {
		this.applicationProvider = applicationProvider;
	}

	@Override
	public BillingCompleteViewModel get() {
		return newInstance(applicationProvider.get());
	}

	/**
	 * Static helpers let callers build the factory from a provider, or a view model from a ready
	 * Application, without an existing factory.
	 */
	public static BillingCompleteViewModel_Factory create(Provider<Application> applicationProvider) {
		return new BillingCompleteViewModel_Factory(applicationProvider);
	}

	public static BillingCompleteViewModel newInstance(Application application) {
		return new BillingCompleteViewModel(application);
	}
}
