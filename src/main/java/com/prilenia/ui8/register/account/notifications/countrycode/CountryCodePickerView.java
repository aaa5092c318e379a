/*
 * Lists what the country picker presenter calls on its dialog: showing the list, toggling and
 * clearing search, updating selection and reporting the picked country.
 */
package com.prilenia.ui8.register.account.notifications.countrycode;

import com.prilenia.messaging.BaseView;
import com.lordemex.data.service.mios.models.info.CountryCode;

import java.util.List;

public interface CountryCodePickerView extends BaseView {
	void setSearchVisible(boolean visible);

	void showCountries(List<CountryCode> countries, CountryCode selectedCountry);

	void onCountryPicked(CountryCode countryCode);

	void clearSearchText();

	void setSelectedCountry(CountryCode countryCode);
}
