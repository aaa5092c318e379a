/*
 * Dagger Android injector for DiscoveredDevicesActivity, paired with a nested Builder factory that
 * creates it per instance.
 */
package com.prilenia.ui.subcomponents;

import com.prilenia.uipro.learningmode.discovereddevices.DiscoveredDevicesActivity;

import dagger.android.AndroidInjector;

public interface DiscoveredDevicesActivitySubcomponent extends AndroidInjector<DiscoveredDevicesActivity> {

    interface Builder extends AndroidInjector.Factory<DiscoveredDevicesActivity> {
    }
}
