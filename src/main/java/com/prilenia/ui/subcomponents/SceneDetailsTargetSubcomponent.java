/*
 * Dagger Android injector whose target is SceneDetailsFragment, with a nested Builder factory that
 * creates it.
 */
package com.prilenia.ui.subcomponents;

import com.prilenia.uipro.scenes.details.SceneDetailsFragment;

import dagger.android.AndroidInjector;

public interface SceneDetailsTargetSubcomponent extends AndroidInjector<SceneDetailsFragment> {

    interface Builder extends AndroidInjector.Factory<SceneDetailsFragment> {
    }
}
