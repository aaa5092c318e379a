package com.prilenia.util2.locale;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Locale information read from the phone: the telephony service for the country and the
 * operator, the default locale for the fallback country.
 */
public class AndroidLocaleInfo implements LocaleInfo {

    private final TelephonyManager telephonyManager;

    public AndroidLocaleInfo(Context context) {
        this.telephonyManager = context != null
            ? (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE) : null;
    }

    @Override
    public String getCountryCode() {
        if (telephonyManager == null) {
            return null;
        }
        // The network's country first, the SIM's when there is no network.
        String countryCode = telephonyManager.getNetworkCountryIso();
        if (TextUtils.isEmpty(countryCode)) {
            countryCode = telephonyManager.getSimCountryIso();
        }
        return TextUtils.isEmpty(countryCode) ? null : countryCode.toUpperCase(Locale.US);
    }

    @Override
    public String getFallbackCountryCode() {
        return Locale.getDefault().getCountry();
    }

    @Override
    public String getProviderName() {
        if (telephonyManager == null) {
            return null;
        }
        String providerName = telephonyManager.getNetworkOperatorName();
        if (TextUtils.isEmpty(providerName)) {
            providerName = telephonyManager.getSimOperatorName();
        }
        return providerName;
    }
}
