/*
 * Injection hook for DeviceDiscoveryActivity: injectMembers does nothing, and the static
 * injectViewModelFactory writes the factory straight into the activity's viewModelFactory field.
 */
package com.prilenia.uipro.learningmode.devicediscovery;

import dagger.MembersInjector;

public final class DeviceDiscoveryActivityMembersInjector implements MembersInjector<DeviceDiscoveryActivity> {
    @Override
    public void injectMembers(DeviceDiscoveryActivity instance) {
        // injection goes through the static methods below
    }

    /**
     * Replaces whatever factory the activity held.
     */
    public static void injectViewModelFactory(DeviceDiscoveryActivity deviceDiscoveryActivity, DeviceDiscoveryViewModelFactory deviceDiscoveryViewModelFactory) {
        deviceDiscoveryActivity.viewModelFactory = deviceDiscoveryViewModelFactory;
    }
}
