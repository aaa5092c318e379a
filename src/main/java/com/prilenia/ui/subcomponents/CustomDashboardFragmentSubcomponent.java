/*
 * Dagger Android injector for CustomDashboardFragment, paired with a nested Builder factory that
 * creates it per fragment.
 */
package com.prilenia.ui.subcomponents;

import com.prilenia.uipro.customdashboard.home.CustomDashboardFragment;

import dagger.android.AndroidInjector;

public interface CustomDashboardFragmentSubcomponent extends AndroidInjector<CustomDashboardFragment> {

    interface Builder extends AndroidInjector.Factory<CustomDashboardFragment> {
    }
}
