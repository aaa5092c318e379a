/*
 * Dagger Android injector for ScanFragment, with a nested Builder factory that creates it.
 */
package com.prilenia.ui.subcomponents;

import com.prilenia.uipro.smartstart.scan.ScanFragment;

import dagger.android.AndroidInjector;

public interface ScanFragmentSubcomponent extends AndroidInjector<ScanFragment> {

    interface Builder extends AndroidInjector.Factory<ScanFragment> {
    }
}
