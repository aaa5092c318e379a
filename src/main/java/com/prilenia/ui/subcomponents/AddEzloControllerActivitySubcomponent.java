/*
 * Dagger Android injector for the activity imported above, with a nested Builder factory that
 * creates one per instance.
 */
package com.prilenia.ui.subcomponents;

import com.prilenia.uipro.learningmode.addezlocontroller.AddEzloControllerActivity;

import dagger.android.AndroidInjector;

public interface AddEzloControllerActivitySubcomponent extends AndroidInjector<AddEzloControllerActivity> {

    interface Builder extends AndroidInjector.Factory<AddEzloControllerActivity> {
    }
}
