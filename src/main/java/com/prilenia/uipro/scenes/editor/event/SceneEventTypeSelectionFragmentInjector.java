package com.prilenia.uipro.scenes.editor.event;

import androidx.annotation.NonNull;

/**
 * Writes viewModelFactory directly, so that field must stay visible from this package.
 */
public final class SceneEventTypeSelectionFragmentInjector implements g.a<SceneEventTypeSelectionFragment> {
    public static void injectViewModelFactory(
        @NonNull SceneEventTypeSelectionFragment instance,
        SceneEventViewModelProvider sceneEventViewModelFactory) {
        instance.viewModelFactory = sceneEventViewModelFactory;
    }
}
