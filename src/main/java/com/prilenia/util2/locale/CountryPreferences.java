package com.prilenia.util2.locale;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

/**
 * Locale information where a country code kept in the app's preferences wins over the phone's.
 */
public class CountryPreferences extends AndroidLocaleInfo {

    private static final String KEY_COUNTRY_CODE = "country_code";

    private final SharedPreferences preferences;

    public CountryPreferences(Context context) {
        super(context);
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * @return The country code kept in the preferences, or {@code null} when none was kept.
     */
    public String getSavedCountryCode() {
        return preferences.getString(KEY_COUNTRY_CODE, null);
    }

    @Override
    public String getCountryCode() {
        String savedCountryCode = getSavedCountryCode();
        return TextUtils.isEmpty(savedCountryCode) ? super.getCountryCode() : savedCountryCode;
    }
}
