/*
 * Holds what the pin code list binds to: the diffed row list that PinCodesFragment fills through
 * ObservableUtils.refreshItems, the loading flag for the refresh indicator, and the single-layout
 * item binding for rows.
 */
package com.prilenia.ui8.devices.pinCodes;

import androidx.databinding.ObservableBoolean;

import com.homeautomation.signature.R;
import com.prilenia.util.CollectionUtils;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.collections.DiffObservableList;

public class PinCodesViewModel {
    /**
     * Diff list of the pin code items; both callbacks compare the pin code and its restriction.
     */
    public final DiffObservableList<PinCodeViewModel> items =
            new DiffObservableList<>(new DiffObservableList.Callback<PinCodeViewModel>() {
                @Override
                public boolean areContentsTheSame(PinCodeViewModel oldItem, PinCodeViewModel newItem) {
                    // Identity and content use the same comparison, so a row whose pin code or
                    // restriction changed is treated as removed and reinserted rather than updated
                    // in place.
                    return CollectionUtils.isEqualOrBothNull(oldItem.pinCode, newItem.pinCode) &&
                            oldItem.pinCode.pinCodeRestriction.equals(newItem.pinCode.pinCodeRestriction);
                }

                @Override
                public boolean areItemsTheSame(PinCodeViewModel oldItem, PinCodeViewModel newItem) {
                    return oldItem.pinCode.equals(newItem.pinCode) &&
                            oldItem.pinCode.pinCodeRestriction.equals(newItem.pinCode.pinCodeRestriction);
                }
            });
    /**
     * Set true by PinCodesFragment.onRefresh and false by displayPinCodes.
     */
    public ObservableBoolean loading = new ObservableBoolean(false);
    public final ItemBinding<PinCodeViewModel> itemBinding = ItemBinding.of(
            (itemBinding, position, item) -> itemBinding.set(23, R.layout.pin_codes_item_ui8)
    );
}
