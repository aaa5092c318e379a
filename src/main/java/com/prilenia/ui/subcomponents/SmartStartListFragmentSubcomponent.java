/*
 * Dagger Android injector for SmartStartListFragment; its nested Builder factory creates it per
 * instance.
 */
package com.prilenia.ui.subcomponents;

import com.prilenia.uipro.smartstart.list.SmartStartListFragment;

import dagger.android.AndroidInjector;

public interface SmartStartListFragmentSubcomponent extends AndroidInjector<SmartStartListFragment> {

    interface Builder extends AndroidInjector.Factory<SmartStartListFragment> {
    }
}
