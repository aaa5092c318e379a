/*
 * Dagger Android injector for SceneControlsDialog; its nested Builder factory creates one per
 * dialog instance.
 */
package com.prilenia.ui.subcomponents;

import com.prilenia.uipro.dashboard.sections.scenes.detail.SceneControlsDialog;

import dagger.android.AndroidInjector;

public interface SceneControlsDialogSubcomponent extends AndroidInjector<SceneControlsDialog> {

    interface Builder extends AndroidInjector.Factory<SceneControlsDialog> {
    }
}
