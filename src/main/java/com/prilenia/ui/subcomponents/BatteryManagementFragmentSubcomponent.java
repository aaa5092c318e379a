/*
 * Dagger Android injector for BatteryManagementFragment; the nested Builder is the factory that
 * creates this subcomponent.
 */
package com.prilenia.ui.subcomponents;

import com.prilenia.uipro.batterymanagement.BatteryManagementFragment;

import dagger.android.AndroidInjector;

public interface BatteryManagementFragmentSubcomponent extends AndroidInjector<BatteryManagementFragment> {

    interface Builder extends AndroidInjector.Factory<BatteryManagementFragment> {
    }
}
