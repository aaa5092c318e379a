/*
 * Holds the observable list and item binding that the pin code list screen binds to its recycler
 * view. The list diffs each new set of pin code view models against the old one, so rows are
 * matched and updated rather than rebuilt.
 */
package com.prilenia.ui8.pincodemanagement.pincodes;

import com.homeautomation.signature.R;
import com.prilenia.util.CollectionUtils;
import com.prilenia.ui8.devices.pinCodes.PinCodeViewModel;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.collections.DiffObservableList;

public class PinCodeListAdapters {
    /**
     * Two rows are the same item only when name, device id and restriction type match ignoring
     * case and the pending and desync flags are equal. Their contents are unchanged when both
     * pinCode values are equal or both are null.
     */
    public final DiffObservableList<PinCodeViewModel> items = new DiffObservableList<>(new DiffObservableList.Callback<PinCodeViewModel>() {
        @Override
        public boolean areContentsTheSame(PinCodeViewModel oldItem, PinCodeViewModel newItem) {
            return CollectionUtils.isEqualOrBothNull(oldItem.pinCode, newItem.pinCode);
        }

        @Override
        public boolean areItemsTheSame(PinCodeViewModel oldItem, PinCodeViewModel newItem) {
            return oldItem.name.get().equalsIgnoreCase(newItem.name.get())
                    && oldItem.deviceId.get().equalsIgnoreCase(newItem.deviceId.get())
                    && oldItem.restrictionType.get().equalsIgnoreCase(newItem.restrictionType.get())
                    && oldItem.pending.get() == newItem.pending.get()
                    && oldItem.desync.get() == newItem.desync.get();
        }

    });
    public final ItemBinding<PinCodeViewModel> itemBinding = ItemBinding.of((binding, position, item) -> binding
            .set(23, R.layout.pin_codes_item_ui8));
}
