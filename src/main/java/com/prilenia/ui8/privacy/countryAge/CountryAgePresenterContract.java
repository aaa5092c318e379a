/*
 * Actions the country and age screen sends to its presenter: picker and opt-in toggles, agreement
 * updates, a chosen country and the Next step.
 */
package com.prilenia.ui8.privacy.countryAge;

import com.prilenia.messaging.Presenter;
import com.lordemex.data.service.mios.models.info.CountryCode;

public interface CountryAgePresenterContract extends Presenter {
    void onCountryPickerToggled();

    void setAgreed(boolean value);

    void onOptInToggled();

    void onNextClicked();

    void showCountryPicker();

    void onCountrySelected(CountryCode countryCode);
}
