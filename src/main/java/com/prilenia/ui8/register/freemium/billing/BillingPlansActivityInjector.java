/*
 * Dagger members injector that sets the billing activity's viewModelFactory field. injectMembers
 * takes a fresh value from the provider on each call and passes it to the static setter, which can
 * also be called directly when a factory is already at hand.
 */
package com.prilenia.ui8.register.freemium.billing;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BillingPlansActivityInjector implements MembersInjector<BillingPlansActivity> {
    private final Provider<BillingPlansViewModelFactory> viewModelFactoryProvider;

    public BillingPlansActivityInjector(Provider<BillingPlansViewModelFactory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    @Override
    public void injectMembers(BillingPlansActivity instance) {
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    public static void injectViewModelFactory(BillingPlansActivity activity, BillingPlansViewModelFactory viewModelFactory) {
        activity.viewModelFactory = viewModelFactory;
    }
}
