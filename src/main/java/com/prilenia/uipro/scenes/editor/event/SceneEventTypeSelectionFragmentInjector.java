/*
 * Supplies a SceneEventTypeSelectionFragment with its SceneEventViewModelProvider through Dagger
 * member injection. injectMembers asks the provider for an instance on each call and passes it to
 * the static injectViewModelFactory, which sets the fragment's viewModelFactory field.
 */
package com.prilenia.uipro.scenes.editor.event;

import dagger.MembersInjector;
import javax.inject.Provider;

import androidx.annotation.NonNull;

public final class SceneEventTypeSelectionFragmentInjector implements MembersInjector<SceneEventTypeSelectionFragment> {
    private final Provider<SceneEventViewModelProvider> provider;

    public SceneEventTypeSelectionFragmentInjector(Provider<SceneEventViewModelProvider> provider) {
        this.provider = provider;
    }

    public static MembersInjector<SceneEventTypeSelectionFragment> create(Provider<SceneEventViewModelProvider> provider) {
        return new SceneEventTypeSelectionFragmentInjector(provider);
    }

    @Override
    public void injectMembers(SceneEventTypeSelectionFragment instance) {
        injectViewModelFactory(instance, provider.get());
    }

    public static void injectViewModelFactory(
        @NonNull SceneEventTypeSelectionFragment instance,
        SceneEventViewModelProvider sceneEventViewModelFactory) {
        // Assigns the field directly, so viewModelFactory must remain accessible from this package
        // and cannot be private.
        instance.viewModelFactory = sceneEventViewModelFactory;
    }
}
