/*
 * Dagger Android injector for SelectHouseModesFragment, created for each fragment by the nested
 * Builder factory.
 */
package com.prilenia.ui.subcomponents;

import com.prilenia.uipro.scenes.details.housemodes.SelectHouseModesFragment;

import dagger.android.AndroidInjector;

public interface SelectHouseModesFragmentSubcomponent extends AndroidInjector<SelectHouseModesFragment> {

    interface Builder extends AndroidInjector.Factory<SelectHouseModesFragment> {
    }
}
