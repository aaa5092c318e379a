/*
 * Shows a full-screen dialog that lists countries, filters them by a search query and reports the
 * chosen one to a parent listener. The presenter is built from the fragment arguments; it filters
 * and sorts the countries and calls back showCountries. That call maps the countries on RxJava
 * schedulers into cached row items and swaps them into the bound view model only when the sequence
 * differs. Query changes flow from the view model's callback to the presenter. Pressing back while
 * search is shown asks the presenter to clear and hide search instead of closing. The listener is
 * looked up on attach and cleared on detach, and the subscription is dropped along with the view.
 */
package com.prilenia.ui8.register.account.notifications.countrycode;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ObservableList;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.homeautomation.signature.R;
import com.prilenia.databinding.NotificationsBinding2;
import com.prilenia.devicehelpers.DeviceViewHelper;
import com.prilenia.messaging.BasePresenterDialogFragment;
import com.prilenia.util.FragmentUtils;
import com.lordemex.data.service.mios.models.info.CountryCode;
import com.lordemex.data.utils.RxUtils;

import java.util.ArrayList;
import java.util.List;

public class CountryCodePickerDialog extends BasePresenterDialogFragment<CountryCodePickerPresenter> implements CountryCodePickerView {
	private final CountryCodePickerViewModel viewModel = new CountryCodePickerViewModel();
	/**
	 * Row items keyed by country primary key, so repeated filtering reuses one item per country
	 * with its label and flag. An empty cache marks the first list load.
	 */
	private final androidx.collection.LongSparseArray<CountryCodeItem> itemCache = new androidx.collection.LongSparseArray<>();
	private NotificationsBinding2 binding;
	private CountryCodeSelectionListener listener;
	private rx.Subscription subscription;
	/**
	 * Read from the arguments in onCreateView and decides whether row labels include the dialing
	 * prefix. It stays true when there are no arguments.
	 */
	private boolean showPrefix = true;

	public static CountryCodePickerDialog newInstance(List<CountryCode> allCountries, CountryCode selectedCountry) {
		return createInstance(allCountries, selectedCountry, true);
	}

	public static CountryCodePickerDialog createInstance(List<CountryCode> allCountries, CountryCode selectedCountry, boolean hasCountryCodePrefix) {
		CountryCodePickerDialog result = new CountryCodePickerDialog();
		// A Bundle needs an ArrayList, so any other List is copied and an ArrayList is passed as
		// is.
		ArrayList<CountryCode> countries = allCountries instanceof ArrayList ? (ArrayList<CountryCode>) allCountries : new ArrayList<>(allCountries);

		Bundle args = new Bundle();
		args.putParcelableArrayList("values", countries);
		args.putParcelable("selectedValue", selectedCountry);
		args.putBoolean("hasCountryCodePrefix", hasCountryCodePrefix);
		result.setArguments(args);

		return result;
	}

	/**
	 * Linear scan for the first selected row. It falls back to 0 when no row is selected, so the
	 * scroll then goes to the top.
	 */
	private int findSelectedIndex() {
		for (int i = 0, size = viewModel.countries.size(); i < size; i++) {
			if (viewModel.countries.get(i).selected.get()) {
				return i;
			}
		}

		return 0;
	}

	/**
	 * Compares only by position and country equality, so the same countries in the same order
	 * count as unchanged even if the item objects differ. For example, [A,B] against [B,A] is
	 * changed, and [A,B] against [A,B] is not.
	 */
	private static boolean isListChanged(ObservableList<CountryCodeItem> oldList, List<CountryCodeItem> newList) {
		if (oldList.size() != newList.size()) {
			return true;
		}

		for (int i = 0, size = oldList.size(); i < size; i++) {
			CountryCodeItem oldItem = oldList.get(i);
			CountryCodeItem newItem = newList.get(i);

			if (!oldItem.countryCode.equals(newItem.countryCode)) {
				return true;
			}
		}

		return false;
	}

	private void updateCountries(Iterable<CountryCode> countries, CountryCode selectedCountry) {
		// Cancels a mapping that is still running, so an older, slower result cannot overwrite the
		// latest filter.
		if (subscription != null) {
			subscription.unsubscribe();
		}

		// Captured before mapping fills the cache, so only the very first load scrolls to the
		// selected country.
		boolean firstTime = itemCache.size() == 0;
		subscription = rx.Observable.from(countries)
			.compose(RxUtils.applySchedulers())
			.map(country -> getOrCreateItem(country, selectedCountry))
			.toList()
			.onErrorReturn(throwable -> null)
			.subscribe(countryList -> {
				// A failed mapping arrives as null and is treated as an empty list, which clears
				// any rows that were shown.
				if (countryList == null) {
					countryList = new ArrayList<>();
				}

				// Skipping an unchanged list avoids clearing and re-adding the same rows to the
				// bound list.
				if (isListChanged(viewModel.countries, countryList)) {
					viewModel.countries.clear();
					viewModel.countries.addAll(countryList);

					if (firstTime && selectedCountry != null) {
						// Runs after the rows are added so that the index refers to the new list.
						binding.countryList.scrollToPosition(findSelectedIndex());
					}
				}
			});
	}

	private CountryCodeItem getOrCreateItem(CountryCode countryCode, CountryCode selectedCountry) {
		// pkCountry is the cache key, so two countries with the same key share one item.
		CountryCodeItem result = itemCache.get(countryCode.pkCountry);
		if (result == null) {
			result = createItem(countryCode);
			itemCache.put(countryCode.pkCountry, result);
		}

		// Selection is refreshed on every pass, cached items included, so a reused row reflects
		// the current selected country.
		result.selected.set(countryCode.equals(selectedCountry));

		return result;
	}

	@Override
	public void setSearchVisible(boolean visible) {
		viewModel.searchVisible.set(visible);

		// Showing search makes the container visible and opens the keyboard. Hiding it only
		// dismisses the keyboard and does not change the container's visibility.
		if (visible) {
			binding.searchContainer.setVisibility(View.VISIBLE);
			DeviceViewHelper.INSTANCE.showSoftKeyboard(binding.searchView.searchInput);
		} else {
			DeviceViewHelper.INSTANCE.hideSoftKeyboard(binding.searchView.searchInput);
		}
	}

	@Override
	protected CountryCodePickerPresenter createPresenter() {
		Bundle args = getArguments();
		List<CountryCode> allCountries;
		CountryCode selectedCountry;
		// Returns no presenter when the arguments or the country list are absent.
		if (args == null || (allCountries = args.getParcelableArrayList("values")) == null) {
			return null;
		}

		selectedCountry = args.getParcelable("selectedValue");
		return new CountryCodePickerPresenterImpl(this, allCountries, selectedCountry);
	}

	@Override
	public void showCountries(List<CountryCode> countries, CountryCode selectedCountry) {
		updateCountries(countries, selectedCountry);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// While search is shown, back clears the query and hides search through the presenter's
		// onQueryChanged instead of closing the dialog.
		return new Dialog(getActivity(), getTheme()) {
			@Override
			public void onBackPressed() {
				if (viewModel.searchVisible.get()) {
					getPresenter().onQueryChanged();
				} else {
					super.onBackPressed();
				}
			}
		};
	}

	@Override
	public void onCountryPicked(CountryCode countryCode) {
		// A null country, as sent by onCountryCleared, skips the listener but still dismisses the
		// dialog.
		if (countryCode != null) {
			listener.onCountrySelected(countryCode);
		}

		dismiss();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

		// Looks up the selection listener among the fragment's parents through FragmentUtils.
		// onDetach clears it again.
		listener = FragmentUtils.findParent(this, CountryCodeSelectionListener.class);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		viewModel.searchText.placeholder.set(getString(R.string.ui8_m_search_countries));
		viewModel.searchText.searchVisible.set(true);
		// Each query change is pushed to the presenter, which ignores text equal to its current
		// search.
		viewModel.searchText.query.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
			@Override
			public void onPropertyChanged(Observable sender, int propertyId) {
				getPresenter().onSearchTextChanged(viewModel.searchText.query.get());
			}
		});
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = DataBindingUtil.inflate(inflater, R.layout.country_code_picker_dialog_ui8, container, false);
		binding.countryList.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
		// Both the presenter and the list view model are bound to the layout.
		binding.setGroupViewModel(getPresenter());
		binding.setListViewModel(viewModel);

		if (getArguments() != null) {
			showPrefix = getArguments().getBoolean("hasCountryCodePrefix", true);
		}

		return binding.getRoot();
	}

	@Override
	public void onDestroyView() {
		// Stops pending list mapping so its callback cannot touch the binding after it is set to
		// null.
		if (subscription != null) {
			subscription.unsubscribe();
			subscription = null;
		}
		binding = null;

		super.onDestroyView();
	}

	@Override
	public void onDetach() {
		super.onDetach();

		this.listener = null;
	}

	@Override
	public void onStart() {
		super.onStart();
		// safety check
		Dialog dialog = getDialog();
		if (dialog != null && dialog.getWindow() != null) {
			dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		}
	}

	@Override
	public void clearSearchText() {
		// When the query was not already empty, this fires the query callback, so the presenter
		// refilters with no search text.
		viewModel.searchText.query.set("");
	}

	/**
	 * Protected so subclasses can change how a row is built. Labels use the prefix format when
	 * showPrefix is set and otherwise show only the country name.
	 */
	protected CountryCodeItem createItem(CountryCode countryCode) {
		CountryCodeItem item = new CountryCodeItem(getPresenter(), countryCode);
		if (showPrefix) {
			item.label.set(getString(R.string.ui8_m_country_code, countryCode.name, String.valueOf(countryCode.prefix)));
		} else {
			item.label.set(countryCode.name);
		}
		item.flagResId.set(CountryCodeResources.getFlagResId(countryCode.countryCode, getContext()));

		return item;
	}

	@Override
	public void setSelectedCountry(CountryCode selectedCountry) {
		// Updates selection only on the rows currently shown. Rows that exist only in the cache
		// get corrected by getOrCreateItem on the next list load.
		rx.Observable.from(viewModel.countries)
			.forEach(countryCodeItem -> countryCodeItem.selected.set(countryCodeItem.countryCode.equals(selectedCountry)));
	}

	/**
	 * Implemented by a parent of the dialog to receive the picked country.
	 */
	public interface CountryCodeSelectionListener {
		void onCountrySelected(CountryCode countryCode);
	}
}
