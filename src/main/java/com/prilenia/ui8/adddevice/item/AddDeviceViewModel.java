package com.prilenia.ui8.adddevice.item;

import com.homeautomation.signature.R;
import com.prilenia.util.NoDiffObservableList;

import me.tatarka.bindingcollectionadapter2.e_2;
import me.tatarka.bindingcollectionadapter2.l.b;
import me.tatarka.bindingcollectionadapter2.m.a;

/**
 * Binding state for a list of AddDeviceItem rows.
 */
public class AddDeviceViewModel {
    public final e_2 itemBinding = new e_2<>();
    public final a<Object> itemTypes;
    public final b<AddDeviceItem> items;

    public AddDeviceViewModel() {
        itemTypes = new a<>();
        // Every AddDeviceItem in items renders with R.layout.item_add_device_item.
        itemTypes.c(AddDeviceItem.class, 13, R.layout.item_add_device_item);
        items = new NoDiffObservableList<>(true);
    }
}
