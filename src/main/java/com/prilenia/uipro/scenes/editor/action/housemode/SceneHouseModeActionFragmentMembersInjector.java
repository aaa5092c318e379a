package com.prilenia.uipro.scenes.editor.action.housemode;

import dagger.MembersInjector;

public final class SceneHouseModeActionFragmentMembersInjector implements MembersInjector<SceneHouseModeActionFragment>
{
    /**
     * Writes the field directly, so viewModelFactory must stay visible to this package.
     */
    public static void injectViewModelProvider(final SceneHouseModeActionFragment instance, final SceneHouseModeActionViewModelProvider viewModelProvider) {
        instance.viewModelFactory = viewModelProvider;
    }
}
