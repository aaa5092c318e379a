/*
 * Display operations the presenter drives on the country and age screen, from opt-in state and age
 * text to opening the country list and signalling completion.
 */
package com.prilenia.ui8.privacy.countryAge;

import com.prilenia.messaging.BaseView;
import com.lordemex.data.service.mios.models.info.CountryCode;

import java.util.List;

public interface CountryAgeView extends BaseView {
    void setOptInChecked(boolean value);

    void toggleCountryPicker();

    void showAge(int age);

    void toggleOptIn();

    void showCountryList(List<CountryCode> items, CountryCode selectedCountry);

    void showCountryName(String name);

    void notifyCompleted();
}
