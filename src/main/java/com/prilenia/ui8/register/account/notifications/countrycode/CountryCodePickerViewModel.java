/*
 * Holds the picker state the dialog layout binds to: the observable row list with its per-item
 * layout binding, a search visibility flag and the search field state.
 */
package com.prilenia.ui8.register.account.notifications.countrycode;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableList;

import com.homeautomation.signature.R;
import com.prilenia.ui8.utils.search.SearchState;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class CountryCodePickerViewModel {
	/**
	 * The dialog replaces its content only when the country sequence changes.
	 */
	public final ObservableList<CountryCodeItem> countries = new ObservableArrayList<>();
	public final ItemBinding<CountryCodeItem> itemBinding = ItemBinding.of(
			23,
			R.layout.country_code_picker_list_item_ui8
	);
	public final ObservableBoolean searchVisible = new ObservableBoolean();
	public final SearchState searchText = new SearchState();
}
