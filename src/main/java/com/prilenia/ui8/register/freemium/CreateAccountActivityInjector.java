package com.prilenia.ui8.register.freemium;

import dagger.MembersInjector;

/**
 * Assigns the field directly, so viewModelFactory must stay visible within this package.
 */
public final class CreateAccountActivityInjector implements MembersInjector<CreateAccountActivity> {
    public static void injectViewModelFactory(CreateAccountActivity activity, CreateAccountViewModelFactory viewModelFactory) {
        activity.viewModelFactory = viewModelFactory;
    }
}
