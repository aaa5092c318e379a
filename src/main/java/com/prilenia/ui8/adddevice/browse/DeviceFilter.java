/*
 * Holds the full and the visible add-device item lists, and narrows the visible list by keyword
 * score. performFiltering picks matches from allItems, and publishResults refills filteredItems
 * with them in sorted order.
 */
package com.prilenia.ui8.adddevice.browse;

import android.widget.Filter;
import android.widget.Filterable;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.homeautomation.signature.R;
import com.prilenia.ui8.adddevice.item.AddDeviceItem;
import com.prilenia.ui8.utils.search.KeywordMatcher;

import java.util.ArrayList;
import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

import rx.Observable;

public class DeviceFilter implements Filterable
{
    public final ObservableList<AddDeviceItem> allItems = new ObservableArrayList<>();
    public final ObservableList<AddDeviceItem> filteredItems = new ObservableArrayList<>();
    public final ItemBinding<AddDeviceItem> itemBinding = ItemBinding.of((binding, position, item) ->
            binding.set(23, R.layout.item_search_device));

    @Override
    public Filter getFilter()
    {
        return new Filter()
        {
            @Override
            protected FilterResults performFiltering(CharSequence searchCriteria)
            {
                // Android's Filter runs this on a worker thread and publishResults on the main
                // thread. An empty query keeps every item; otherwise an item stays when its score
                // is at least 0.1.
                List<AddDeviceItem> results = new ArrayList<>();

                String formattedSearchCriteria = searchCriteria.toString().toLowerCase();
                if (formattedSearchCriteria.isEmpty())
                {
                    results.addAll(allItems);
                }
                else
                {
                    List<String> keywords = KeywordMatcher.INSTANCE.tokenize(formattedSearchCriteria);
                    for (AddDeviceItem item : allItems)
                    {
                        if (KeywordMatcher.INSTANCE.deviceViewModelScore(keywords, item) >= 0.1)
                        {
                            results.add(item);
                        }
                    }
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values =  results;

                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults results)
            {
                if (results.values != null)
                {
                    List<AddDeviceItem> items = (List<AddDeviceItem>) results.values;

                    filteredItems.clear();
                    // With no scheduler, the sort emits synchronously, so filteredItems is
                    // refilled in compareTo order before this returns.
                    Observable.from(items).toSortedList().subscribe(filteredItems::addAll);
                }
            }
        };
    }
}
