/*
 * Dagger members injector for UserDetailsPresenter. injectMembers itself does nothing, and
 * injectNavigator writes the analytics tracker directly into the package-visible navigator field.
 */
package com.prilenia.ui8.account.users.details;

import com.prilenia.ui8.bundle.AnalyticsTracker;

import dagger.MembersInjector;

public final class UserDetailsPresenterInjector implements MembersInjector<UserDetailsPresenter> {
    @Override
    public void injectMembers(UserDetailsPresenter instance) {
        // injection goes through the static methods below
    }

    public static void injectNavigator(UserDetailsPresenter instance, AnalyticsTracker navigator) {
        instance.navigator = navigator;
    }
}
