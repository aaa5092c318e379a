/*
 * Dagger Android injector for StatusInfoActivity, created per instance by the nested Builder
 * factory.
 */
package com.prilenia.ui.subcomponents;

import com.prilenia.ui8.zwavesettings.statusinfo.StatusInfoActivity;

import dagger.android.AndroidInjector;

public interface StatusInfoActivitySubcomponent extends AndroidInjector<StatusInfoActivity> {

    interface Builder extends AndroidInjector.Factory<StatusInfoActivity> {
    }
}
