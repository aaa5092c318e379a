// Stand-in for com.google.firebase:firebase-crashlytics (FirebaseCrashlytics), which Maven does not serve.
// Only the members the app calls. Nothing is recorded or sent anywhere: while collection is enabled,
// log lines go to the device log (tag "FirebaseCrashlytics") only.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {

    private static final String TAG = "FirebaseCrashlytics";

    private static FirebaseCrashlytics instance;

    private boolean collectionEnabled = true;

    private FirebaseCrashlytics() {
    }

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) {
            instance = new FirebaseCrashlytics();
        }
        return instance;
    }

    public synchronized void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    /** A line for the crash report's log; here only written to the device log. */
    public synchronized void log(String message) {
        if (collectionEnabled) {
            Log.d(TAG, message);
        }
    }
}
