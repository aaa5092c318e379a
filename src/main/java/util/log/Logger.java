/*
 * Static forwarders to Timber. Paired names such as d and debug, or w and warning, reach the same
 * Timber level, so callers may use either one.
 */
package util.log;

import timber.log.Timber;

/**
 * The app's log front: each level goes to Timber, which the application plants.
 */
public final class Logger {

    /**
     * Private, so the class is never instantiated and only its static methods are used.
     */
    private Logger() {
    }

    public static void d(String message) {
        Timber.d(message);
    }

    public static void debug(String message) {
        Timber.d(message);
    }

    public static void info(String message) {
        Timber.i(message);
    }

    public static void w(String message) {
        Timber.w(message);
    }

    public static void warning(String message) {
        Timber.w(message);
    }

    public static void error(String message) {
        Timber.e(message);
    }

    public static void error(Throwable throwable, String message) {
        Timber.e(throwable, message);
    }
}
