/*
 * Wraps Firebase Analytics: each logEvent call sends the event's name and extras bundle, then
 * writes an info log line naming the event.
 */
package com.prilenia.ui8.bundle;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class AnalyticsTracker {
    private final FirebaseAnalytics firebaseAnalytics;

    public AnalyticsTracker(Context context) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        this.firebaseAnalytics = firebaseAnalytics;
    }

    public final void logEvent(BaseEvent event) {
        // Extras may be null for events built with mask 2.
        this.firebaseAnalytics.logEvent(event.getName(), event.getExtras());
        timber.log.Timber.i(event.getName() + " analytics event sent");
    }
}
