/*
 * Dagger Android injector type for BatteryManagementActivity, created per instance through the
 * nested Builder factory.
 */
package com.prilenia.ui.subcomponents;

import com.prilenia.uipro.batterymanagement.BatteryManagementActivity;

import dagger.android.AndroidInjector;

public interface BatteryManagementActivitySubcomponent extends AndroidInjector<BatteryManagementActivity> {

    interface Builder extends AndroidInjector.Factory<BatteryManagementActivity> {
    }
}
