/*
 * Bound state for the services list layout: the items, how each item is bound, a loading flag, a
 * message text and the listener the layout can call.
 */
package com.prilenia.ui8.services.list2;

import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.homeautomation.signature.R;
import com.prilenia.util2.RefreshListener;
import com.prilenia.util.CollectionUtils;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.collections.DiffObservableList;

public class AdditionalServicesViewModel {
	/**
	 * Items are matched by id; an item with the same id is redrawn only when its icon, selection,
	 * price, title, subtitle or description differs.
	 */
	public final DiffObservableList<ServiceListItem> items = new DiffObservableList<>(
			new DiffObservableList.Callback<ServiceListItem>() {
				@Override public boolean areItemsTheSame(ServiceListItem oldItem, ServiceListItem newItem) {
					return oldItem.id.equals(newItem.id);
				}

				@Override public boolean areContentsTheSame(ServiceListItem oldItem, ServiceListItem newItem) {
					// Comparisons treat two nulls as equal, so an item whose price stays null does
					// not count as changed.
					return CollectionUtils.isEqualOrBothNull(oldItem.icon, newItem.icon) &&
							CollectionUtils.isEqualOrBothNull(oldItem.selected, newItem.selected) &&
							CollectionUtils
									.isEqualOrBothNull(oldItem.price, newItem.price) &&
							TextUtils.equals(oldItem.title, newItem.title) &&
							TextUtils.equals(oldItem.subtitle, newItem.subtitle) &&
							TextUtils.equals(oldItem.description, newItem.description);
				}
			});
	public final ItemBinding<ServiceListItem> itemBinding =
			ItemBinding.of(23, R.layout.additional_services_list_item_ui8);
	public final ObservableBoolean loading = new ObservableBoolean(false);
	public final ObservableField<String> message = new ObservableField<>("");
	public final RefreshListener view;

	public AdditionalServicesViewModel(RefreshListener view) {
		this.view = view;
	}
}
