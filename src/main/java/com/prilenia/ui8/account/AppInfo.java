/*
 * Supplies app-wide values read from resources, the build, and injected objects. It provides a
 * language id from an integer resource, a country key chosen from locale data, a user-agent line,
 * and country phone data parsed from JSON bytes. getDefaultLanguageId and getCurrentLanguageId
 * both return the same resource value as getLanguageId. The class holds no state, so the methods
 * can be called in any order.
 */
package com.prilenia.ui8.account;

import android.os.Build;

import com.homeautomation.signature.R;
import com.prilenia.util2.CountryLookup;
import com.prilenia.util2.locale.LocaleInfo;
import com.lordemex.data.accounts.Controller;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.models.info.CountryCode;
import com.lordemex.data.service.mios.models.info.CountryPhoneData;
import com.lordemex.data.utils.Json;

public final class AppInfo {
    public AppInfo() {
    }

    public static int getDefaultLanguageId() {
        return getLanguageId();
    }

    public static int getCurrentLanguageId() {
        return getLanguageId();
    }

    /**
     * Looks up the entry in data.countryCodes that matches the locale and returns its key narrowed
     * to int. If no entry matches, it falls back to 840. data must not be null because its
     * countryCodes field is read directly.
     */
    public static int getCountryPk(CountryPhoneData data, LocaleInfo localeInfo) {
        CountryCode countryInfo = CountryLookup.findCountryByCode(localeInfo, data.countryCodes);
        if (countryInfo != null) {
            return (int)countryInfo.pkCountry;
        }

        return 840;
    }

    public static int getLanguageId() {
        return Injection.provideContext().getResources().getInteger(R.integer.pk_language_int);
    }

    public static String getUserAgent() {
        Controller controller = Injection.provideController();
        String controllerKey;
        // A missing controller or key leaves the SN field empty instead of printing "null".
        if (controller != null && controller.getControllerKey() != null) {
            controllerKey = controller.getControllerKey();
        } else {
            controllerKey = "";
        }

        // The version segment is a fixed literal, not read from the package. The user PK is boxed
        // so that %s can format it.
        return String.format("%s/%s/Android-%s/%s/%s CASE ID: %s SN: %s",
                Injection.provideContext().getString(R.string.app_name), "7.50.797", Build.VERSION.RELEASE,
                Build.MANUFACTURER, Build.MODEL, Long.valueOf(Injection.provideCurrentUserPK()), controllerKey);
    }

    public static CountryPhoneData parseCountryPhoneData(byte[] data) {
        // A null parse result, like null input, is replaced below, so callers never receive null.
        CountryPhoneData parsed = data != null ? Json.get().fromJsonIgnoreExceptions(data, CountryPhoneData.class) : null;

        return parsed != null ? parsed : new CountryPhoneData(null, null);
    }
}
