/*
 * Dagger Android injector for BatteryInfoDialog; its nested Builder is the factory Dagger uses to
 * create it.
 */
package com.prilenia.ui.subcomponents;

import com.prilenia.ui8.batteryinfo.BatteryInfoDialog;

import dagger.android.AndroidInjector;

public interface BatteryInfoDialogSubcomponent extends AndroidInjector<BatteryInfoDialog> {

    interface Builder extends AndroidInjector.Factory<BatteryInfoDialog> {
    }
}
