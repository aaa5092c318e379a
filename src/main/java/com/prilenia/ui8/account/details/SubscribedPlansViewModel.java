/*
 * Holds the state the account layout binds to: a diffing list of plan rows, the row layout binding
 * and two boolean flags. MyAccountFragment replaces the list contents on each plan update, and the
 * diff callback decides which rows count as the same plan and which have changed.
 */
package com.prilenia.ui8.account.details;

import androidx.databinding.ObservableBoolean;

import com.homeautomation.signature.R;
import com.prilenia.util.CollectionUtils;
import com.prilenia.util2.RefreshListener;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.collections.DiffObservableList;

public class SubscribedPlansViewModel {

    // compares plans by id and by the values shown in a row
    public final DiffObservableList<AccountDetailsViewModel> subscriptionAdapter = new DiffObservableList<>(new DiffObservableList.Callback<AccountDetailsViewModel>() {
        @Override
        public boolean areContentsTheSame(AccountDetailsViewModel oldItem, AccountDetailsViewModel newItem) {
            // Each check returns on the first differing field. Fields not listed here, such as
            // title, isRenewable or the date lines, do not count toward content equality.
            if (!CollectionUtils.isEqualOrBothNull(oldItem.priceText, newItem.priceText)) {
                return false;
            }
            if (!CollectionUtils.isEqualOrBothNull(oldItem.productId, newItem.productId)) {
                return false;
            }
            if (!CollectionUtils.isEqualOrBothNull(oldItem.trialText, newItem.trialText)) {
                return false;
            }
            // statusText and detailText are observable holders, so their current values are
            // compared, not the holders themselves.
            if (!CollectionUtils.isEqualOrBothNull(oldItem.statusText.get(), newItem.statusText.get())) {
                return false;
            }
            if (!CollectionUtils.isEqualOrBothNull(oldItem.detailText.get(), newItem.detailText.get())) {
                return false;
            }
            if (!CollectionUtils.isEqualOrBothNull(oldItem.canCancel.get(), newItem.canCancel.get())) {
                return false;
            }
            if (!CollectionUtils.isEqualOrBothNull(oldItem.canManage.get(), newItem.canManage.get())) {
                return false;
            }
            if (!CollectionUtils.isEqualOrBothNull(oldItem.isAnnual.get(), newItem.isAnnual.get())) {
                return false;
            }
            if (!CollectionUtils.isEqualOrBothNull(oldItem.isPaid.get(), newItem.isPaid.get())) {
                return false;
            }
            if (!CollectionUtils.isEqualOrBothNull(oldItem.hasAction.get(), newItem.hasAction.get())) {
                return false;
            }
            return true;
        }

        @Override
        public boolean areItemsTheSame(AccountDetailsViewModel oldItem, AccountDetailsViewModel newItem) {
            // Rows match by id ignoring case, so "ab1" and "AB1" are the same plan.
            return (oldItem.id.equalsIgnoreCase(newItem.id));
        }
    });

    /**
     * Binds each plan row with the plan list item layout.
     */
    public final ItemBinding<AccountDetailsViewModel> itemBinding = ItemBinding.of(23, R.layout.account_subscribed_plan_list_item_ui8);
    public final ObservableBoolean emptyState = new ObservableBoolean(false);
    public final ObservableBoolean loadingState = new ObservableBoolean(false);
    /**
     * Callback the fragment supplies to trigger a presenter refresh; this class only stores it.
     */
    public final RefreshListener presenterProvider;

    public SubscribedPlansViewModel(RefreshListener presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

}
