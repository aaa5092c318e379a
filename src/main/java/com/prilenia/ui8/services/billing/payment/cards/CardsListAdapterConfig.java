package com.prilenia.ui8.services.billing.payment.cards;

import com.homeautomation.signature.R;
import com.lordemex.data.utils.ObjectUtils;
import com.prilenia.ui8.services.billing.checkout.PaymentMethodItem;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.collections.DiffObservableList;

/**
 * Diff rules for the card list: one check compares paymentMethodId only, the other compares icons,
 * label and checked state.
 */
public class CardsListAdapterConfig {
    public final DiffObservableList<PaymentMethodItem> itemBinding;
    public final ItemBinding<PaymentMethodItem> layoutBinding;

    public CardsListAdapterConfig() {
        DiffObservableList.Callback<PaymentMethodItem> itemCallback = new DiffObservableList.Callback<PaymentMethodItem>() {

            @Override
            public boolean areContentsTheSame(PaymentMethodItem oldItem, PaymentMethodItem newItem) {
                return (oldItem == null && newItem == null)
                        || oldItem != null && newItem != null
                        && ObjectUtils.equals(oldItem.rightIcon.get(), newItem.rightIcon.get())
                        && ObjectUtils.equals(oldItem.leftIcon.get(), newItem.leftIcon.get())
                        && ObjectUtils.equals(oldItem.label.get(), newItem.label.get())
                        && (oldItem.checked.get() == newItem.checked.get());
            }

            @Override
            public boolean areItemsTheSame(PaymentMethodItem oldItem, PaymentMethodItem newItem) {
                return (oldItem == null && newItem == null)
                        || oldItem != null && newItem != null
                        && oldItem.paymentMethodId.equals(newItem.paymentMethodId);
            }
        };

        this.itemBinding = new DiffObservableList<>(itemCallback);
        // Uses 23, the same value CardsListFragment passes when inflating the list layout.
        layoutBinding = ItemBinding.of(23, R.layout.stripe_card_list_item);
    }
}
