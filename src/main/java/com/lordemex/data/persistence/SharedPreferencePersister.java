package com.lordemex.data.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import com.lordemex.data.application.Injection;

/**
 * Persister over a private SharedPreferences file. Unlike {@link SharedPreferenceFixedPersister},
 * everything here is wiped by {@link #clearAll()} when the user logs out.
 */
public final class SharedPreferencePersister implements Persister {

    public static final String PREF_FILE = "PREF";

    private static SharedPreferencePersister instance;

    private final SharedPreferences preferences;

    private SharedPreferencePersister(Context context) {
        preferences = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
    }

    /**
     * Needs Injection.initialize to have run, since the preferences come from its context.
     */
    public static synchronized SharedPreferencePersister getInstance() {
        if (instance == null) {
            instance = new SharedPreferencePersister(Injection.provideContext());
        }
        return instance;
    }

    @Override
    public String get(Keys key) {
        return preferences.getString(key.name(), null);
    }

    @Override
    public void set(Keys key, String value) {
        if (value == null) {
            preferences.edit().remove(key.name()).apply();
        } else {
            preferences.edit().putString(key.name(), value).apply();
        }
    }

    @Override
    public boolean has(Keys key) {
        return preferences.contains(key.name());
    }

    public void clearAll() {
        preferences.edit().clear().apply();
    }
}
