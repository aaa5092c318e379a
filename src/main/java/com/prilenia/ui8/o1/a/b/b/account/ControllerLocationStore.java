/*
 * Stores a controller's latitude and longitude as floats in SharedPreferences under keys built per
 * controller id, and removes them again.
 */
package com.prilenia.ui8.o1.a.b.b.account;

import com.prilenia.ui8.o1.a.b.b.b.storage.SharedPrefsDataSource;

public final class ControllerLocationStore {
    private final SharedPrefsDataSource sharedPrefsDataSource;

    public ControllerLocationStore(SharedPrefsDataSource sharedPrefsDataSource) {
        this.sharedPrefsDataSource = sharedPrefsDataSource;
    }

    /**
     * Joins a PreferenceKey name and the id with an underscore; for id "42" the latitude key is
     * "controllerLatitude_42".
     */
    private final String buildLocationKey(String key, String controllerId) {
        return key + "_" + controllerId;
    }

    public final void saveLocation(String controllerId, float latitude, float longitude) {
        // Both values go through one editor and one apply(), so they are written together. apply()
        // writes asynchronously and reports no failure.
        sharedPrefsDataSource.getPreferences().edit()
                .putFloat(buildLocationKey(SharedPrefsDataSource.PreferenceKey.controllerLatitude.name(), controllerId), latitude)
                .putFloat(buildLocationKey(SharedPrefsDataSource.PreferenceKey.controllerLongitude.name(), controllerId), longitude)
                .apply();
    }

    public final void clearLocation(String controllerId) {
        sharedPrefsDataSource.getPreferences().edit()
                .remove(buildLocationKey(SharedPrefsDataSource.PreferenceKey.controllerLatitude.name(), controllerId))
                .remove(buildLocationKey(SharedPrefsDataSource.PreferenceKey.controllerLongitude.name(), controllerId))
                .apply();
    }
}
