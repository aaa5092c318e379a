/*
 * Holds the editor dialog's bound fields and its device row list, which diffs old and new rows and
 * binds each one to a checkbox row layout.
 */
package com.prilenia.ui8.pincodemanagement.editor;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.homeautomation.signature.R;
import com.prilenia.util.CollectionUtils;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.collections.DiffObservableList;

public class PinCodeEditorViewModel {

    public final ObservableBoolean enabled = new ObservableBoolean(false);
    public final ObservableField<String> title = new ObservableField<>("");
    public final ObservableField<String> name = new ObservableField<>("");
    public final ObservableField<String> pin = new ObservableField<>("");

    public final DiffObservableList<DeviceItemViewModel> items = new DiffObservableList<>(new DiffObservableList.Callback<DeviceItemViewModel>() {
        @Override
        public boolean areItemsTheSame(DeviceItemViewModel oldItem, DeviceItemViewModel newItem) {
            // Rows count as the same only when both the device id and the selection match, so
            // flipping one device's selection is treated as a different row, not as changed
            // content.
            return CollectionUtils.isEqualOrBothNull(oldItem.device.deviceId, newItem.device.deviceId) && oldItem.selected.get() == newItem.selected.get();
        }

        @Override
        public boolean areContentsTheSame(DeviceItemViewModel oldItem, DeviceItemViewModel newItem) {
            // Contents match when the device models are equal or both null.
            return CollectionUtils.isEqualOrBothNull(oldItem.device, newItem.device);
        }
    });

    public final ItemBinding<DeviceItemViewModel> itemBinding = ItemBinding.of((binding, pos, data) -> {
        binding.set(23, R.layout.pin_code_management_center_item_device_check);
    });
}
