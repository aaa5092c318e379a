/*
 * Dagger Android injector for MoreDevicesFragment, created by the nested Builder factory for each
 * fragment.
 */
package com.prilenia.ui.subcomponents;

import com.prilenia.uipro.smartstart.more.MoreDevicesFragment;

import dagger.android.AndroidInjector;

public interface MoreDevicesFragmentSubcomponent extends AndroidInjector<MoreDevicesFragment> {

    interface Builder extends AndroidInjector.Factory<MoreDevicesFragment> {
    }
}
