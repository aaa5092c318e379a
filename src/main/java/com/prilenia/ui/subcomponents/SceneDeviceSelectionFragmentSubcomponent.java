/*
 * Declares the Dagger Android injector for SceneDeviceSelectionFragment together with the nested
 * Builder factory that creates it.
 */
package com.prilenia.ui.subcomponents;

import com.prilenia.uipro.scenes.editor.devices.SceneDeviceSelectionFragment;

import dagger.android.AndroidInjector;

public interface SceneDeviceSelectionFragmentSubcomponent extends AndroidInjector<SceneDeviceSelectionFragment> {

    interface Builder extends AndroidInjector.Factory<SceneDeviceSelectionFragment> {
    }
}
