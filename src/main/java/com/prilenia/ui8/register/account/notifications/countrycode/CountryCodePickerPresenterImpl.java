/*
 * Keeps the full country list, the current search text and the selected country. It pushes a
 * filtered, name-sorted list to the view whenever the search changes or the presenter resumes.
 * Picking a different row updates the selection and reports it to the view at once.
 */
package com.prilenia.ui8.register.account.notifications.countrycode;

import android.text.TextUtils;

import com.prilenia.messaging.BasePresenter;
import com.lordemex.data.service.mios.models.info.CountryCode;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class CountryCodePickerPresenterImpl extends BasePresenter<CountryCodePickerView> implements CountryCodePickerPresenter {
	private final List<CountryCode> allCountries;
	private String searchText;
	private CountryCode selectedCountry;
	private List<CountryCode> filteredCountries = new ArrayList<>();

	protected CountryCodePickerPresenterImpl(CountryCodePickerView view, List<CountryCode> countries, CountryCode selectedCountry) {
		super(view);

		this.allCountries = countries;
		this.selectedCountry = selectedCountry;

		filterCountries();
	}

	private void filterCountries() {
		// Keeps countries whose name contains the search text, ignoring case, then sorts them by
		// name ignoring case. With null or empty search every country passes; for example, search
		// "an" keeps "France" and "Japan". Runs synchronously through toBlocking.
		filteredCountries = Observable
			.from(allCountries)
			.filter(countryCode -> TextUtils.isEmpty(searchText) || countryCode.name.toLowerCase().contains(searchText.toLowerCase()))
			.toSortedList((countryCode, countryCode2) -> countryCode.name.compareToIgnoreCase(countryCode2.name))
			.toBlocking()
			.firstOrDefault(new ArrayList<>());

		refreshView();
	}

	private void refreshView() {
		// The constructor's first filter can run before a view is attached, in which case resume
		// delivers the list.
		if (isAttached()) {
			view.showCountries(filteredCountries, selectedCountry);
		}
	}

	@Override
	public void onSearchTextChanged(String text) {
		if (!TextUtils.equals(text, searchText)) {
			searchText = text;
			filterCountries();
		}
	}

	@Override
	public void onSearchRequested() {
		view.setSearchVisible(true);
	}

	@Override
	public void onQueryChanged() {
		view.clearSearchText();
		view.setSearchVisible(false);
	}

	@Override
	public void onConfirm() {
		view.onCountryPicked(selectedCountry);
	}

	@Override
	public void onSearchSubmitted() {
		view.setSearchVisible(true);
	}

	@Override
	public void resume() {
		super.resume();

		refreshView();
	}

	@Override
	public void onSearchClosed() {
		view.clearSearchText();
	}

	@Override
	public void onReceived(CountryCode data) {
		// Picking the country that is already selected does nothing, so it neither reports again
		// nor dismisses.
		if (!data.equals(this.selectedCountry)) {
			this.selectedCountry = data;
			view.setSelectedCountry(selectedCountry);
			view.onCountryPicked(selectedCountry);
		}
	}

	@Override
	public void onCountryCleared() {
		view.onCountryPicked(null);
	}
}
