/*
 * Gives SceneControlsDialog its SceneDetailViewModelFactory: injectViewModel writes the factory
 * straight into the dialog's viewModelFactory field, so that field must be reachable from this
 * package.
 */
package com.prilenia.uipro.dashboard.sections.scenes.detail;

import dagger.MembersInjector;

public final class SceneDetailViewModelInjector implements MembersInjector<SceneControlsDialog> {
    @Override
    public void injectMembers(SceneControlsDialog instance) {
        // injection goes through the static methods below
    }

    public static void injectViewModel(
            SceneControlsDialog viewInstance,
            SceneDetailViewModelFactory viewModelFactory
    ) {

        viewInstance.viewModelFactory = viewModelFactory;

    }
}
