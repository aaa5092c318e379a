package com.prilenia.scenes.fragments;

import com.prilenia.ui.wifi.connection.SceneInteractor;

import g.a;

/**
 * Writes the field directly, so sceneRepository cannot be private.
 */
public final class SceneStepFragment_MembersInjector implements a<SceneStepFragment> {
    public static void injectDependency(SceneStepFragment fragment, SceneInteractor sceneRepository) {
        fragment.sceneRepository = sceneRepository;
    }
}
