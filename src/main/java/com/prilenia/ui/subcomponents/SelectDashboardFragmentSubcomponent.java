/*
 * Dagger Android injector for SelectDashboardFragment; the nested Builder is the factory that
 * creates this subcomponent.
 */
package com.prilenia.ui.subcomponents;

import com.prilenia.uipro.customdashboard.selection.SelectDashboardFragment;

import dagger.android.AndroidInjector;

public interface SelectDashboardFragmentSubcomponent extends AndroidInjector<SelectDashboardFragment> {

    interface Builder extends AndroidInjector.Factory<SelectDashboardFragment> {
    }
}
