/*
 * Holds the prediction rows and flags bound to the search list layout. The fragment fills items,
 * and itemBinding pairs each row with search_location_item_ui8 under the variable id passed to
 * ItemBinding.of.
 */
package com.prilenia.ui8.register.account.location.setup.view;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableList;

import com.homeautomation.signature.R;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class LocationSearchViewModel {
    public final ObservableList<LocationSearchItem> items = new ObservableArrayList<>();

    public final ItemBinding<LocationSearchItem> itemBinding = ItemBinding.of(23,
            R.layout.search_location_item_ui8);

    public final ObservableBoolean isSearching = new ObservableBoolean();

    public final ObservableBoolean hasText = new ObservableBoolean();
}
