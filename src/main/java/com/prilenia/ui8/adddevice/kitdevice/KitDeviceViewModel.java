/*
 * Binding state for the device dialog: a loading flag that starts false, the observable item list
 * the fragment refills, and an ItemBinding that renders each KitDeviceItem with the
 * item_camera_type layout.
 */
package com.prilenia.ui8.adddevice.kitdevice;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableList;

import com.homeautomation.signature.R;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class KitDeviceViewModel {

    public final ObservableBoolean loading = new ObservableBoolean(false);
    public final ObservableList<KitDeviceItem> items = new ObservableArrayList<>();
    // 23 is the generated binding variable id used by the item layout
    public final ItemBinding<KitDeviceItem> itemBinding =
            ItemBinding.of(23, R.layout.item_camera_type);
}
