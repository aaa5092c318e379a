/*
 * Dagger Android injector for SceneActivationFragment, paired with a nested Builder factory that
 * creates it per instance.
 */
package com.prilenia.ui.subcomponents;

import com.prilenia.uipro.scenes.editor.activation.device.SceneActivationFragment;

import dagger.android.AndroidInjector;

public interface SceneActivationFragmentSubcomponent extends AndroidInjector<SceneActivationFragment> {

    interface Builder extends AndroidInjector.Factory<SceneActivationFragment> {
    }
}
