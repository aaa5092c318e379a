/*
 * Dagger members injector for the discovered-devices activity: the static injectViewModelFactory
 * writes the factory straight into the activity's viewModelFactory field, while injectMembers
 * leaves the instance untouched.
 */
package com.prilenia.uipro.learningmode.discovereddevices;

import dagger.MembersInjector;

public final class DiscoveredDevicesActivityInjector implements MembersInjector<DiscoveredDevicesActivity> {
    @Override
    public void injectMembers(DiscoveredDevicesActivity instance) {
        // injection goes through the static methods below
    }

    public static void injectViewModelFactory(DiscoveredDevicesActivity activity, DiscoveredDevicesViewModelFactory viewModelFactory) {
        activity.viewModelFactory = viewModelFactory;
    }
}
