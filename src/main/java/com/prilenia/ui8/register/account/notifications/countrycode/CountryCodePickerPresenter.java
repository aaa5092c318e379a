/*
 * Defines what the country picker presenter handles from the dialog: search text changes and
 * requests, confirmation and clearing, and row picks through ResultListener.
 */
package com.prilenia.ui8.register.account.notifications.countrycode;

import com.prilenia.support.ResultListener;
import com.prilenia.messaging.Presenter;
import com.prilenia.ui8.utils.search.SearchListener;
import com.lordemex.data.service.mios.models.info.CountryCode;

public interface CountryCodePickerPresenter extends Presenter, SearchListener, ResultListener<CountryCode> {
	void onSearchTextChanged(String text);

	void onSearchRequested();

	void onConfirm();

	void onCountryCleared();
}
