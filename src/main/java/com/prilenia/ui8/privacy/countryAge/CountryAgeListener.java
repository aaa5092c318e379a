/*
 * Callback the host receives when the country and age step reports completion.
 */
package com.prilenia.ui8.privacy.countryAge;

public interface CountryAgeListener {
    void onCountryAgeCompleted();
}
