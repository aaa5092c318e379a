/*
 * Wraps a SharedPreferences instance given at construction and names the preference keys used with
 * it.
 */
package com.prilenia.ui8.o1.a.b.b.b.storage;

import android.content.SharedPreferences;

public final class SharedPrefsDataSource {
    private final SharedPreferences preferences;

    public SharedPrefsDataSource(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public final SharedPreferences getPreferences() {
        return preferences;
    }

    /**
     * ControllerLocationStore uses name() as key text, so renaming a constant changes the stored
     * key.
     */
    public enum PreferenceKey {
        pkDeviceIdSelected,
        controllerLatitude,
        controllerLongitude,
        relayServer
    }
}
