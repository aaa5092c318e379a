/*
 * Observable list of service rows and the item binding that inflates each row with services_item
 * under variable id 23.
 */
package com.prilenia.ui8.services.list;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.homeautomation.signature.R;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class ServicesListViewModel {
    public final ObservableList<ServiceItemViewModel> items = new ObservableArrayList<>();

    public final ItemBinding<ServiceItemViewModel> itemBinding = ItemBinding.of(23, R.layout.services_item);
}
