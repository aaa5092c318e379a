/*
 * Dagger Android injector for SceneDeviceActionFragment; the nested Builder factory creates it per
 * fragment instance.
 */
package com.prilenia.ui.subcomponents;

import com.prilenia.uipro.scenes.editor.action.device.SceneDeviceActionFragment;

import dagger.android.AndroidInjector;

public interface SceneDeviceActionFragmentSubcomponent extends AndroidInjector<SceneDeviceActionFragment> {

    interface Builder extends AndroidInjector.Factory<SceneDeviceActionFragment> {
    }
}
