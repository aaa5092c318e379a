/*
 * Dagger Android injector type for DeviceReadyActivity, with a nested Builder factory that creates
 * it.
 */
package com.prilenia.ui.subcomponents;

import com.prilenia.uipro.smartstart.finish.DeviceReadyActivity;

import dagger.android.AndroidInjector;

public interface DeviceReadyActivitySubcomponent extends AndroidInjector<DeviceReadyActivity> {

    interface Builder extends AndroidInjector.Factory<DeviceReadyActivity> {
    }
}
