package com.prilenia.ui8.login.fragment;

import com.prilenia.ui8.bundle.AnalyticsTracker;

import injection.Injector;

public final class LoginPresenterInjector implements Injector<LoginPresenterImpl> {

    /**
     * Sets the tracker that checkPrivacyAndNavigate logs to. It must be set before a login passes
     * the privacy check.
     */
    public static void injectAnalytics (LoginPresenterImpl instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }
}
