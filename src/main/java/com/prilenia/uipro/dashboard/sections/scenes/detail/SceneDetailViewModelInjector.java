package com.prilenia.uipro.dashboard.sections.scenes.detail;

public final class SceneDetailViewModelInjector implements g.a<SceneControlsDialog> {

    /**
     * Writes the dialog's factory field directly, so that field cannot be private.
     */
    public static void injectViewModel(
            SceneControlsDialog viewInstance,
            SceneDetailViewModelFactory viewModelFactory
    ) {

        viewInstance.viewModelFactory = viewModelFactory;

    }
}
