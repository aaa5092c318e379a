/*
 * Dagger Android injector for SetupSecondaryDeviceActivity, with a nested Builder factory that
 * creates it per activity instance.
 */
package com.prilenia.ui.subcomponents;

import com.prilenia.uipro.learningmode.setupdevice.SetupSecondaryDeviceActivity;

import dagger.android.AndroidInjector;

public interface SetupSecondaryDeviceActivitySubcomponent extends AndroidInjector<SetupSecondaryDeviceActivity> {

    interface Builder extends AndroidInjector.Factory<SetupSecondaryDeviceActivity> {
    }
}
