/*
 * A Dagger members injector that sets a MoreDevicesFragment's viewModelFactory field.
 * injectMembers asks the provider for a value on every call.
 */
package com.prilenia.uipro.smartstart.more;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MoreDevicesFragmentMembersInjector implements MembersInjector<MoreDevicesFragment> {
    private final Provider<MoreDevicesViewModelProvider> viewModelFactoryProvider;

    public MoreDevicesFragmentMembersInjector(Provider<MoreDevicesViewModelProvider> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    @Override
    public void injectMembers(MoreDevicesFragment moreDevicesFragment) {
        injectViewModelFactory(moreDevicesFragment, viewModelFactoryProvider.get());
    }

    public static void injectViewModelFactory(MoreDevicesFragment moreDevicesFragment, MoreDevicesViewModelProvider moreDevicesViewModelProvider) {
        // Assigns the field directly, so the field must stay accessible from this package.
        moreDevicesFragment.viewModelFactory = moreDevicesViewModelProvider;
    }

}
