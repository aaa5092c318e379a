/*
 * Bundles what a RecyclerView list of voice assistant rows needs: a plain binding adapter, an item
 * binding that takes its layout and variable from the row binder, and a diff-aware observable
 * list. Updates to that list are compared with the row diff callback. All three are created once
 * in the constructor and exposed through getters.
 */
package com.prilenia.ui8.voiceassistants.addvoiceassistant;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.collections.DiffObservableList;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public final class AddVoiceAssistantListBindings {
    private final BindingRecyclerViewAdapter<AddVoiceAssistantItemViewModel> adapter;
    private final ItemBinding<AddVoiceAssistantItemViewModel> itemBinding;
    private final DiffObservableList<AddVoiceAssistantItemViewModel> items;

    public final BindingRecyclerViewAdapter<AddVoiceAssistantItemViewModel> getAdapter() {
        return this.adapter;
    }

    public final ItemBinding<AddVoiceAssistantItemViewModel> getItemBinding() {
        return this.itemBinding;
    }

    public final DiffObservableList<AddVoiceAssistantItemViewModel> getItems() {
        return this.items;
    }

    public AddVoiceAssistantListBindings() {
        super();
        this.adapter = new AddVoiceAssistantItemAdapter();
        ItemBinding binding = ItemBinding.of(AddVoiceAssistantItemBinder.instance);
        this.itemBinding = binding;
        // Row identity is the name and row content is the view model's equals, so replacing the
        // list with new rows reports a change only for rows whose constructor values differ.
        this.items = new DiffObservableList<>(new AddVoiceAssistantDiffCallback());
    }

    private static final class AddVoiceAssistantItemAdapter extends BindingRecyclerViewAdapter<AddVoiceAssistantItemViewModel> {
        public AddVoiceAssistantItemAdapter() {
        }
    }
}
