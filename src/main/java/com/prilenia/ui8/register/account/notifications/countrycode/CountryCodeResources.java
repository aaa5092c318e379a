package com.prilenia.ui8.register.account.notifications.countrycode;

import android.content.Context;

import com.prilenia.helpers.AppUtils;

import java.util.Locale;

/**
 * Flag images of countries. A flag drawable is named country_ plus the lower-case two-letter
 * country code, e.g. "US" gives country_us. A null code or a code without a flag gives 0 (no
 * image).
 */
public final class CountryCodeResources {

    private CountryCodeResources() {
    }

    public static int getFlagResId(String countryCode, Context context) {
        if (countryCode == null) {
            return 0;
        }
        int resId = AppUtils.getResourceId("country_" + countryCode.toLowerCase(Locale.ROOT),
                com.prilenia.R.drawable.class);
        return resId < 0 ? 0 : resId;
    }
}
