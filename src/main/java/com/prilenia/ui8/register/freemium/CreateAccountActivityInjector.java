/*
 * Dagger members injector that fills the activity's viewModelFactory field. injectMembers asks the
 * provider for a factory on every call and hands it to the static setter, which can also be called
 * directly with a factory in hand.
 */
package com.prilenia.ui8.register.freemium;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateAccountActivityInjector implements MembersInjector<CreateAccountActivity> {
    private final Provider<CreateAccountViewModelFactory> viewModelFactoryProvider;

    public CreateAccountActivityInjector(Provider<CreateAccountViewModelFactory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    @Override
    public void injectMembers(CreateAccountActivity instance) {
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    public static void injectViewModelFactory(CreateAccountActivity activity, CreateAccountViewModelFactory viewModelFactory) {
        activity.viewModelFactory = viewModelFactory;
    }
}
