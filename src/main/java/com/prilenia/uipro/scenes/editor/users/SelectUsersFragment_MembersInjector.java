package com.prilenia.uipro.scenes.editor.users;

public final class SelectUsersFragment_MembersInjector implements g.a<SelectUsersFragment> {
    /**
     * Writes the fragment's viewModelFactory field directly, so that field must not be private.
     */
    public static void injectViewModelFactory(SelectUsersFragment instance,
                                              SelectUsersViewModelProvider viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
