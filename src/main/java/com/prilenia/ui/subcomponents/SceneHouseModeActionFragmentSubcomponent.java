/*
 * Dagger Android injector for SceneHouseModeActionFragment; its nested Builder is the factory that
 * creates it per fragment.
 */
package com.prilenia.ui.subcomponents;

import com.prilenia.uipro.scenes.editor.action.housemode.SceneHouseModeActionFragment;

import dagger.android.AndroidInjector;

public interface SceneHouseModeActionFragmentSubcomponent extends AndroidInjector<SceneHouseModeActionFragment> {

    interface Builder extends AndroidInjector.Factory<SceneHouseModeActionFragment> {
    }
}
