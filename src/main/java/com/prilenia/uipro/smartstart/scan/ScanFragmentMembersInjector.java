/*
 * Fills ScanFragment's viewModelFactory field for Dagger. injectMembers asks the provider for a
 * factory on each call and hands it to the static setter, which can also be called directly with a
 * ready factory.
 */
package com.prilenia.uipro.smartstart.scan;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScanFragmentMembersInjector implements MembersInjector<ScanFragment> {
    private final Provider<ScanViewModelFactory> viewModelFactoryProvider;

    public ScanFragmentMembersInjector(Provider<ScanViewModelFactory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    @Override
    public void injectMembers(ScanFragment instance) {
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    public static void injectViewModelFactory(ScanFragment instance, ScanViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
