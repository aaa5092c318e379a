/*
 * Dagger Android injector for DevicesFragment, with a nested Builder factory that creates it.
 */
package com.prilenia.ui.subcomponents;

import com.prilenia.devices.list.DevicesFragment;

import dagger.android.AndroidInjector;

public interface DevicesFragmentSubcomponent extends AndroidInjector<DevicesFragment> {

    interface Builder extends AndroidInjector.Factory<DevicesFragment> {
    }
}
