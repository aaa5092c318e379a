/*
 * Dagger Android injector for DeviceDetailsActivity, created per instance by the nested Builder
 * factory.
 */
package com.prilenia.ui.subcomponents;

import com.prilenia.uipro.smartstart.details.DeviceDetailsActivity;

import dagger.android.AndroidInjector;

public interface DeviceDetailsActivitySubcomponent extends AndroidInjector<DeviceDetailsActivity> {

    interface Builder extends AndroidInjector.Factory<DeviceDetailsActivity> {
    }
}
