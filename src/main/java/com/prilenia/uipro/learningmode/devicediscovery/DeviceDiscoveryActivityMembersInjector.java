package com.prilenia.uipro.learningmode.devicediscovery;

public final class DeviceDiscoveryActivityMembersInjector implements g.a<DeviceDiscoveryActivity> {
    /**
     * Only the view model factory is assigned here; no other activity field is set by this
     * injector.
     */
    public static void injectViewModelFactory(DeviceDiscoveryActivity deviceDiscoveryActivity, DeviceDiscoveryViewModelFactory deviceDiscoveryViewModelFactory) {
        deviceDiscoveryActivity.viewModelFactory = deviceDiscoveryViewModelFactory;
    }
}
