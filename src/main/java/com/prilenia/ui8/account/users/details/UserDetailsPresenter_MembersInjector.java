package com.prilenia.ui8.account.users.details;

import com.prilenia.ui8.bundle.AnalyticsTracker;

/**
 * Sets the injected fields of UserDetailsPresenter for the app component (ComponentHolder).
 */
public final class UserDetailsPresenter_MembersInjector {

    private UserDetailsPresenter_MembersInjector() {
    }

    public static void injectNavigator(UserDetailsPresenter instance, AnalyticsTracker navigator) {
        instance.navigator = navigator;
    }
}
