/*
 * Dagger Android injector for SceneDetailsActivity, created for each instance by the nested
 * Builder factory.
 */
package com.prilenia.ui.subcomponents;

import com.prilenia.uipro.scenes.details.SceneDetailsActivity;

import dagger.android.AndroidInjector;

public interface SceneDetailsActivitySubcomponent extends AndroidInjector<SceneDetailsActivity> {

    interface Builder extends AndroidInjector.Factory<SceneDetailsActivity> {
    }
}
