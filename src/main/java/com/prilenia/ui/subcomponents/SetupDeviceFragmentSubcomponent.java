/*
 * Dagger Android injector for SetupDeviceFragment; its nested Builder factory creates one per
 * fragment instance.
 */
package com.prilenia.ui.subcomponents;

import com.prilenia.uipro.smartstart.setup.SetupDeviceFragment;

import dagger.android.AndroidInjector;

public interface SetupDeviceFragmentSubcomponent extends AndroidInjector<SetupDeviceFragment> {

    interface Builder extends AndroidInjector.Factory<SetupDeviceFragment> {
    }
}
