package com.prilenia.ui8.account.users.details;

import com.prilenia.ui8.bundle.AnalyticsTracker;

import g.a;

public final class UserDetailsPresenterInjector implements a<UserDetailsPresenter> {
    /**
     * Assigns the presenter's package-private navigator field directly.
     */
    public static void injectNavigator(UserDetailsPresenter instance, AnalyticsTracker navigator) {
        instance.navigator = navigator;
    }
}
