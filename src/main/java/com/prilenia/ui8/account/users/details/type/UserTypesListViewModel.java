/*
 * Holds the permission-level rows and picks a layout for each: PermissionItem rows get the
 * list-item layout and anything else the bottom-button layout, each bound under variable id 23.
 */
package com.prilenia.ui8.account.users.details.type;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.homeautomation.signature.R;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class UserTypesListViewModel
{

    public final ObservableList<Object> items = new ObservableArrayList<>();
    public final ItemBinding<Object> itemBinding = ItemBinding.of((itemBinding, position, item) ->
    {
        itemBinding.set(23, item instanceof PermissionItem ? R.layout.user_types_list_item : R.layout.ui8_register_bottom_button);
    });
}
