/*
 * Bundles a binding adapter, a class-to-layout mapping and an item list for showing AddDeviceItem
 * rows.
 */
package com.prilenia.ui8.adddevice.item;

import com.homeautomation.signature.R;
import com.prilenia.util.NoDiffObservableList;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.collections.DiffObservableList;
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass;

public class AddDeviceViewModel {
    public final BindingRecyclerViewAdapter itemBinding = new BindingRecyclerViewAdapter<>();
    public final OnItemBindClass<Object> itemTypes;
    public final DiffObservableList<AddDeviceItem> items;

    public AddDeviceViewModel() {
        itemTypes = new OnItemBindClass<>();
        // AddDeviceItem rows use item_add_device_item under variable id 13; no other class is
        // mapped here.
        itemTypes.map(AddDeviceItem.class, 13, R.layout.item_add_device_item);
        items = new NoDiffObservableList<>(true);
    }
}
