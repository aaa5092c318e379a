package com.prilenia.uipro.learningmode.devicediscoveryprogress;

public final class DeviceDiscoveryProgressActivityMembersInjector implements g.a<DeviceDiscoveryProgressActivity> {
    /**
     * Only the view model factory is assigned here; no other activity field is set by this
     * injector.
     */
    public static void injectViewModelFactory(DeviceDiscoveryProgressActivity deviceDiscoveryProgressActivity, DeviceDiscoveryProgressViewModelFactory deviceDiscoveryProgressViewModelFactory) {
        deviceDiscoveryProgressActivity.viewModelFactory = deviceDiscoveryProgressViewModelFactory;
    }
}
