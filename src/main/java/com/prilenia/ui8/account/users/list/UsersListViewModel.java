/*
 * Holds the bindable state of the users list screen: the row layout chooser, a diffed item list,
 * loading and empty flags, and a messages row.
 */
package com.prilenia.ui8.account.users.list;

import androidx.core.util.ObjectsCompat;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.homeautomation.signature.R;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.collections.DiffObservableList;

public class UsersListViewModel {

	/**
	 * A null item stands for the header, so a null entry in items produces the header row instead
	 * of a user row.
	 */
	public final ItemBinding<AccountUserListItem> itemBinding = ItemBinding.of((itemBinding, position, item) -> {
		boolean isHeader = (item == null);
		// The same variable id is bound for both layouts; only the layout resource changes.
		itemBinding.set(23, (isHeader) ? R.layout.users_list_header_view : R.layout.users_list_item);
	});

	public final DiffObservableList<AccountUserListItem> items = new DiffObservableList<>(new DiffObservableList.Callback<AccountUserListItem>() {
		@Override
		public boolean areContentsTheSame(AccountUserListItem oldItem, AccountUserListItem newItem) {
			// Uses the item's full equals, so any change in title, selection, position or listener
			// makes the row rebind.
			return ObjectsCompat.equals(oldItem, newItem);
		}

		@Override
		public boolean areItemsTheSame(AccountUserListItem oldItem, AccountUserListItem newItem) {
			// Two rows count as the same entry when both are null (the header) or when both hold
			// equal users. A row whose user stays the same but whose text changes is updated in
			// place, not removed and re-inserted.
			return oldItem == null && newItem == null || oldItem != null && newItem != null && oldItem.user.equals(newItem.user);
		}
	});
	public final ObservableBoolean loading = new ObservableBoolean(false);
	public final ObservableBoolean empty = new ObservableBoolean(false);
	public final ObservableField<UserRowItem> messages = new ObservableField<>();
}
