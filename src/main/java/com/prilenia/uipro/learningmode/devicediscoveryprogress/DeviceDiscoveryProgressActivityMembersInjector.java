/*
 * Injection hook for DeviceDiscoveryProgressActivity; since injectMembers is empty, its view model
 * factory is set only through the static injectViewModelFactory, which writes the activity's field
 * directly.
 */
package com.prilenia.uipro.learningmode.devicediscoveryprogress;

import dagger.MembersInjector;

public final class DeviceDiscoveryProgressActivityMembersInjector implements MembersInjector<DeviceDiscoveryProgressActivity> {
    @Override
    public void injectMembers(DeviceDiscoveryProgressActivity instance) {
        // injection goes through the static methods below
    }

    /**
     * Any factory set earlier is replaced.
     */
    public static void injectViewModelFactory(DeviceDiscoveryProgressActivity deviceDiscoveryProgressActivity, DeviceDiscoveryProgressViewModelFactory deviceDiscoveryProgressViewModelFactory) {
        deviceDiscoveryProgressActivity.viewModelFactory = deviceDiscoveryProgressViewModelFactory;
    }
}
