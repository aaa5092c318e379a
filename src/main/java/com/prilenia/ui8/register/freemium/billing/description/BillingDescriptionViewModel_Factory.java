/*
 * Supplies BillingDescriptionViewModel instances for dependency injection. It keeps three
 * providers, one each for the Application, the restrictions use case and the subscription updater.
 * get asks each provider for a value on every call and builds a new view model through
 * newInstance.
 */
package com.prilenia.ui8.register.freemium.billing.description;

import android.app.Application;

import com.lordemex.domain.usecase.restrictions.UserRestrictionsUseCase;
import com.lordemex.domain.subscription.SubscriptionUpdater;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BillingDescriptionViewModel_Factory implements Factory<BillingDescriptionViewModel> {

	private final Provider<Application> applicationProvider;
	private final Provider<UserRestrictionsUseCase> restrictionsUseCaseProvider;
	private final Provider<SubscriptionUpdater> subscriptionUseCaseProvider;

	public BillingDescriptionViewModel_Factory(
			Provider<Application> applicationProvider,
			Provider<UserRestrictionsUseCase> restrictionsUseCaseProvider,
			Provider<SubscriptionUpdater> subscriptionUseCaseProvider) {
		this.applicationProvider = applicationProvider;
		this.restrictionsUseCaseProvider = restrictionsUseCaseProvider;
		this.subscriptionUseCaseProvider = subscriptionUseCaseProvider;
	}

	@Override
	public BillingDescriptionViewModel get() {
		// Argument order matches the view-model constructor: application, restrictions use case,
		// subscription updater. Because the two use cases have different types, swapping them
		// would not compile.
		return newInstance(applicationProvider.get(), restrictionsUseCaseProvider.get(), subscriptionUseCaseProvider.get());
	}

	/**
	 * Static entry point that builds the factory from the three providers, taken in the same order
	 * as the constructor.
	 */
	public static BillingDescriptionViewModel_Factory create(
			Provider<Application> applicationProvider,
			Provider<UserRestrictionsUseCase> restrictionsUseCaseProvider,
			Provider<SubscriptionUpdater> subscriptionUseCaseProvider) {
		return new BillingDescriptionViewModel_Factory(
				applicationProvider,
				restrictionsUseCaseProvider,
				subscriptionUseCaseProvider
		);
	}

	/**
	 * Builds a view model from ready values and bypasses the providers entirely.
	 */
	public static BillingDescriptionViewModel newInstance(
			Application application,
			UserRestrictionsUseCase getUserRestrictionsUseCase,
			SubscriptionUpdater updateSubscriptionUseCase) {
		return new BillingDescriptionViewModel(
				application,
				getUserRestrictionsUseCase,
				updateSubscriptionUseCase
		);
	}
}
