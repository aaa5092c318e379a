/*
 * Dagger members injector that assigns the AnalyticsTracker from its provider to the
 * package-private analytics field of a LoginPresenterImpl. injectMembers delegates to the static
 * injectAnalytics step.
 */
package com.prilenia.ui8.login.fragment;

import com.prilenia.ui8.bundle.AnalyticsTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginPresenterInjector implements MembersInjector<LoginPresenterImpl> {

    private final Provider<AnalyticsTracker> analyticsProvider;

    public LoginPresenterInjector(Provider<AnalyticsTracker> analyticsProvider) {
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public void injectMembers(LoginPresenterImpl instance) {
        // Calls get() on each injection, so each instance receives whatever the provider yields at
        // that moment.
        injectAnalytics(instance, analyticsProvider.get());
    }

    public static void injectAnalytics (LoginPresenterImpl instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }
}
