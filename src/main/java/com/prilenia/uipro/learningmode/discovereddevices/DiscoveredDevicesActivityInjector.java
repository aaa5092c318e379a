package com.prilenia.uipro.learningmode.discovereddevices;

/**
 * Assigns the field directly, so viewModelFactory must stay visible to this package.
 */
public final class DiscoveredDevicesActivityInjector implements g.a<DiscoveredDevicesActivity> {
    public static void injectViewModelFactory(DiscoveredDevicesActivity activity, DiscoveredDevicesViewModelFactory viewModelFactory) {
        activity.viewModelFactory = viewModelFactory;
    }
}
