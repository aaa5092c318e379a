/*
 * Dagger Android injector for ManualCodeFragment; its nested Builder factory creates it per
 * fragment instance.
 */
package com.prilenia.ui.subcomponents;

import com.prilenia.uipro.smartstart.manual.ManualCodeFragment;

import dagger.android.AndroidInjector;

public interface ManualCodeFragmentSubcomponent extends AndroidInjector<ManualCodeFragment> {

    interface Builder extends AndroidInjector.Factory<ManualCodeFragment> {
    }
}
