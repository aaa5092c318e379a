/*
 * Holds the pin screen's list state: a loading flag, a diff-computing item list, and an item
 * binding that binds each row to variable id 23 with a header layout for device rows and a child
 * layout for pin rows.
 */
package com.prilenia.ui8.pincodemanagement.pindevices;

import androidx.databinding.ObservableBoolean;

import com.homeautomation.signature.R;
import com.prilenia.util.CollectionUtils;
import com.lordemex.data.models.devices.pincodes.DevicePinManagementModel;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.collections.DiffObservableList;

public class PinDevicesViewModel {

    public ObservableBoolean loading = new ObservableBoolean(false);

    public final ItemBinding<PinDeviceItemViewModel> itemBinding =
            ItemBinding.of((itemBinding, position, item) -> itemBinding.set(23, layoutFor(item)));

    /**
     * Rows are the same when their names match ignoring case and their deviceIds are equal or both
     * null, so name.get() must not be null. Contents are compared through the device model when
     * both rows are device headers, and otherwise through the row objects themselves.
     */
    public final DiffObservableList<PinDeviceItemViewModel> items = new DiffObservableList<>(new DiffObservableList.Callback<PinDeviceItemViewModel>() {
        @Override
        public boolean areItemsTheSame(PinDeviceItemViewModel oldItem, PinDeviceItemViewModel newItem) {
            return oldItem.name.get().equalsIgnoreCase(newItem.name.get()) &&
                    CollectionUtils.isEqualOrBothNull(oldItem.deviceId, newItem.deviceId);
        }

        @Override
        public boolean areContentsTheSame(PinDeviceItemViewModel oldItem, PinDeviceItemViewModel newItem) {
            return oldItem.device != null && newItem.device != null ?
                    CollectionUtils.isEqualOrBothNull(oldItem.device, newItem.device) :
                    CollectionUtils.isEqualOrBothNull(oldItem, newItem);
        }
    });

    /**
     * Only rows built from a device carry one, so they get the header layout and pin rows get the
     * child layout.
     */
    private int layoutFor(PinDeviceItemViewModel item) {
        return item.device != null ?
                R.layout.pin_management__device_header_ui8 :
                R.layout.pin_management_device_pin_child_ui8;
    }
}
