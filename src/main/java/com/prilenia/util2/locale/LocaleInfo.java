package com.prilenia.util2.locale;

/**
 * What is known of the place the phone is in: used to preselect a country and a phone provider.
 */
public interface LocaleInfo {

    /**
     * @return ISO country code of the phone's network or SIM, or {@code null} when unknown.
     */
    String getCountryCode();

    /**
     * @return ISO country code of the phone's language settings, used when {@link #getCountryCode()} is empty.
     */
    String getFallbackCountryCode();

    /**
     * @return Name of the phone's network operator, or {@code null} when unknown.
     */
    String getProviderName();
}
