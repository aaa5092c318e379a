/*
 * Bindable state for the IP list: a recycler adapter, a loading flag, the item layout binding and
 * the list of items.
 */
package com.prilenia.ui8.adddevice.wizard.devices.kit.iplist;

import androidx.databinding.ObservableBoolean;

import com.homeautomation.signature.R;
import com.prilenia.util.NoDiffObservableList;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.collections.DiffObservableList;

public class IpListViewModel
{
    public final BindingRecyclerViewAdapter<AddDeviceItem> items = new BindingRecyclerViewAdapter<>();
    public final ObservableBoolean loading = new ObservableBoolean(false);
    // 13 is the binding variable id of the list item
    public final ItemBinding<AddDeviceItem> itemBinding = ItemBinding
        .of(13, R.layout.item_add_device_select_ip);

    /**
     * The fragment updates this list and attaches it to items once the recycler adapter is empty.
     */
    public final DiffObservableList<AddDeviceItem> adapter = new NoDiffObservableList<>(true);
}
