/*
 * Dagger members injector that sets the viewModelFactory field of a SelectUsersFragment to a
 * factory resolved from the injected provider each time injectMembers runs.
 */
package com.prilenia.uipro.scenes.editor.users;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SelectUsersFragment_MembersInjector implements MembersInjector<SelectUsersFragment> {
    private final Provider<SelectUsersViewModelProvider> provider;

    public SelectUsersFragment_MembersInjector(Provider<SelectUsersViewModelProvider> provider) {
        this.provider = provider;
    }

    public static MembersInjector<SelectUsersFragment> create(Provider<SelectUsersViewModelProvider> provider) {
        return new SelectUsersFragment_MembersInjector(provider);
    }

    @Override
    public void injectMembers(SelectUsersFragment instance) {
        injectViewModelFactory(instance, provider.get());
    }

    /**
     * Writes the field directly, so the fragment's viewModelFactory must stay non-private and
     * visible from this package.
     */
    public static void injectViewModelFactory(SelectUsersFragment instance,
                                              SelectUsersViewModelProvider viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
