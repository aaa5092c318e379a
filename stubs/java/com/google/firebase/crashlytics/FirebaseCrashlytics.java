// Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics (firebase-crashlytics; the
// versions Maven Central serves need play-services 18+): keeps the custom log messages that
// Crashlytics attaches to its next report, and echoes them to logcat while collection is enabled.
package com.google.firebase.crashlytics;

import android.util.Log;

import androidx.annotation.NonNull;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

public class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    /** Crashlytics keeps the latest 64 kB of log; this keeps the latest messages up to that size. */
    private static final int MAX_LOG_CHARS = 64 * 1024;
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private final ArrayDeque<String> messages = new ArrayDeque<>();
    private int logChars;
    private boolean collectionEnabled = true;

    @NonNull
    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    /** Records a message to be sent with the next crash report. */
    public synchronized void log(@NonNull String message) {
        messages.addLast(message);
        logChars += message.length();
        while (logChars > MAX_LOG_CHARS && messages.size() > 1) {
            logChars -= messages.removeFirst().length();
        }
        if (collectionEnabled) {
            Log.d(TAG, message);
        }
    }

    public synchronized void setCrashlyticsCollectionEnabled(boolean enabled) {
        this.collectionEnabled = enabled;
    }

    /** The messages kept for the next report, oldest first. */
    public synchronized List<String> getLog() {
        return new ArrayList<>(messages);
    }
}
