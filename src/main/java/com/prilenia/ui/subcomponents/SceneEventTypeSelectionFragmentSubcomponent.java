/*
 * Dagger Android injector for SceneEventTypeSelectionFragment, paired with a nested Builder
 * factory that creates it per instance.
 */
package com.prilenia.ui.subcomponents;

import com.prilenia.uipro.scenes.editor.event.SceneEventTypeSelectionFragment;

import dagger.android.AndroidInjector;

public interface SceneEventTypeSelectionFragmentSubcomponent extends AndroidInjector<SceneEventTypeSelectionFragment> {

    interface Builder extends AndroidInjector.Factory<SceneEventTypeSelectionFragment> {
    }
}
