/*
 * Holds the picker's mixed rows and picks each row's layout by its type.
 */
package com.prilenia.ui8.account.users.details.controllers;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.homeautomation.signature.R;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class ControllersListViewModel
{
    public final ObservableList<Object> items = new ObservableArrayList<>();
    public final ItemBinding<Object> itemBinding = ItemBinding.of((itemBinding, position, item) ->
    {
        // Controller rows get the list-item layout and anything else, here the Done row, gets the
        // bottom-button layout; both are bound under variable id 23.
        itemBinding.set(23, item instanceof ControllerItemViewModel ? R.layout.controllers_list_item : R.layout.ui8_register_bottom_button);
    });
}
