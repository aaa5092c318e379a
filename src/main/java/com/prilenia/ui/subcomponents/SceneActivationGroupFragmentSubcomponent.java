/*
 * Declares the Dagger Android injector for SceneActivationGroupFragment and the nested Builder
 * factory that creates it per fragment.
 */
package com.prilenia.ui.subcomponents;

import com.prilenia.uipro.scenes.editor.activation.group.SceneActivationGroupFragment;

import dagger.android.AndroidInjector;

public interface SceneActivationGroupFragmentSubcomponent extends AndroidInjector<SceneActivationGroupFragment> {

    interface Builder extends AndroidInjector.Factory<SceneActivationGroupFragment> {
    }
}
