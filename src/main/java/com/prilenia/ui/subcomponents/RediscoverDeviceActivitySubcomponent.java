/*
 * Dagger Android injector for RediscoverDeviceActivity, with a nested Builder factory that creates
 * it per instance.
 */
package com.prilenia.ui.subcomponents;

import com.prilenia.ui8.zwavesettings.devicerediscovery.RediscoverDeviceActivity;

import dagger.android.AndroidInjector;

public interface RediscoverDeviceActivitySubcomponent extends AndroidInjector<RediscoverDeviceActivity> {

    interface Builder extends AndroidInjector.Factory<RediscoverDeviceActivity> {
    }
}
