/*
 * Dagger members injector that fills the fragment's view model factory field from a provider.
 * injectMembers fetches a value from the provider on each call and assigns it through the static
 * helper, which can also be called on its own.
 */
package com.prilenia.uipro.scenes.editor.action.housemode;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class SceneHouseModeActionFragmentMembersInjector implements MembersInjector<SceneHouseModeActionFragment>
{
    private final Provider<SceneHouseModeActionViewModelProvider> provider;

    public SceneHouseModeActionFragmentMembersInjector(Provider<SceneHouseModeActionViewModelProvider> provider) {
        this.provider = provider;
    }

    public static MembersInjector<SceneHouseModeActionFragment> create(Provider<SceneHouseModeActionViewModelProvider> provider) {
        return new SceneHouseModeActionFragmentMembersInjector(provider);
    }

    @Override
    public void injectMembers(SceneHouseModeActionFragment instance) {
        injectViewModelProvider(instance, provider.get());
    }

    public static void injectViewModelProvider(final SceneHouseModeActionFragment instance, final SceneHouseModeActionViewModelProvider viewModelProvider) {
        // Writes the field directly, so the field must stay visible from this package.
        instance.viewModelFactory = viewModelProvider;
    }
}
