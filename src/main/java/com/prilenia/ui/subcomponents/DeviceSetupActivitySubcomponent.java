/*
 * Dagger Android injector for DeviceSetupActivity; the nested Builder is the factory that creates
 * it per instance.
 */
package com.prilenia.ui.subcomponents;

import com.prilenia.uipro.learningmode.secondarydevicesetup.DeviceSetupActivity;

import dagger.android.AndroidInjector;

public interface DeviceSetupActivitySubcomponent extends AndroidInjector<DeviceSetupActivity> {

    interface Builder extends AndroidInjector.Factory<DeviceSetupActivity> {
    }
}
