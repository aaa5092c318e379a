/*
 * Dagger injector for SceneStepFragment. injectMembers does nothing, and the static
 * injectDependency assigns the fragment's scene interactor field directly.
 */
package com.prilenia.scenes.fragments;

import com.prilenia.ui.wifi.connection.SceneInteractor;

import dagger.MembersInjector;

public final class SceneStepFragment_MembersInjector implements MembersInjector<SceneStepFragment> {
    @Override
    public void injectMembers(SceneStepFragment instance) {
        // injection goes through the static methods below
    }

    public static void injectDependency(SceneStepFragment fragment, SceneInteractor sceneRepository) {
        fragment.sceneRepository = sceneRepository;
    }
}
