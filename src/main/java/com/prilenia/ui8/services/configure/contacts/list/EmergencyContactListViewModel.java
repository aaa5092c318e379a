/*
 * Bindable state of the contact list: the diffed rows, the layout choice for each row, and three
 * flags that the fragment toggles.
 */
package com.prilenia.ui8.services.configure.contacts.list;

import androidx.core.util.ObjectsCompat;
import androidx.databinding.ObservableBoolean;

import com.homeautomation.signature.R;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.collections.DiffObservableList;

public class EmergencyContactListViewModel 
{
    public final DiffObservableList<EmergencyContactItem> diffCallback = new DiffObservableList<>(new DiffObservableList.Callback<EmergencyContactItem>()
    {
        @Override
        public boolean areContentsTheSame(EmergencyContactItem oldItem, EmergencyContactItem newItem)
        {
            // EmergencyContactItem does not override equals, so this compares references and every
            // rebuilt item counts as changed.
            return ObjectsCompat.equals(oldItem, newItem);
        }
    
        @Override
        public boolean areItemsTheSame(EmergencyContactItem oldItem, EmergencyContactItem newItem)
        {
            // Two null headers match each other; other rows match when their contacts are equal.
            return (oldItem == null && newItem == null) || (oldItem != null && newItem != null && oldItem.contact.equals(newItem.contact));
        }
    });
    
    // a null item is the list header
    public final ItemBinding<EmergencyContactItem> itemBinding = ItemBinding.of((itemBinding, position, item) ->
        itemBinding.set(23, (item == null ? R.layout.emergency_contact_list_header_layout : R.layout.emergency_contact_list_item_layout)));

    /**
     * Add and remove start enabled and loading starts hidden, until the presenter sets them.
     */
    public final ObservableBoolean addEnabled = new ObservableBoolean(true);
    public final ObservableBoolean loadingVisible = new ObservableBoolean(false);
    public final ObservableBoolean removeEnabled = new ObservableBoolean(true);
}
