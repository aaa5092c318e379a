/*
 * Dagger Android injector for DeviceControlsDialogFragment; its nested Builder factory creates one
 * for each dialog instance.
 */
package com.prilenia.ui.subcomponents;

import com.prilenia.uipro.dashboard.sections.devicecontrols.DeviceControlsDialogFragment;

import dagger.android.AndroidInjector;

public interface DeviceControlsDialogFragmentSubcomponent extends AndroidInjector<DeviceControlsDialogFragment> {

    interface Builder extends AndroidInjector.Factory<DeviceControlsDialogFragment> {
    }
}
