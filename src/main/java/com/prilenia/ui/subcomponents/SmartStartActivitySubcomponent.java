/*
 * Dagger Android injector for SmartStartActivity, with a nested Builder factory that creates it.
 */
package com.prilenia.ui.subcomponents;

import com.prilenia.uipro.smartstart.SmartStartActivity;

import dagger.android.AndroidInjector;

public interface SmartStartActivitySubcomponent extends AndroidInjector<SmartStartActivity> {

    interface Builder extends AndroidInjector.Factory<SmartStartActivity> {
    }
}
