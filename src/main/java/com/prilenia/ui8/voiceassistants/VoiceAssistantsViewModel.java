/*
 * Holds the state the voice assistants layout binds to: a diffing observable list of rows, the row
 * binding, an adapter and a loading flag. The list compares rows with VoiceAssistantDiffCallback,
 * so a refresh matches rows by device and rebinds only those whose device or icon changed.
 */
package com.prilenia.ui8.voiceassistants;

import androidx.databinding.ObservableBoolean;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.collections.DiffObservableList;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public final class VoiceAssistantsViewModel {

    private static final class VoiceAssistantAdapter
            extends BindingRecyclerViewAdapter<VoiceAssistantItem> {
        public VoiceAssistantAdapter() {
        }
    }

    private final BindingRecyclerViewAdapter<VoiceAssistantItem> adapter =
            new VoiceAssistantAdapter();
    private final DiffObservableList<VoiceAssistantItem> items;
    /**
     * Starts false and is set through the fragment's showLoading.
     */
    private final ObservableBoolean loading =
            new ObservableBoolean(false);

    private final ItemBinding<VoiceAssistantItem> itemBinding;

    public final BindingRecyclerViewAdapter<VoiceAssistantItem> getAdapter() {
        return this.adapter;
    }

    public final ItemBinding<VoiceAssistantItem> getItemBinding() {
        return this.itemBinding;
    }

    public final DiffObservableList<VoiceAssistantItem> getItems() {
        return this.items;
    }

    public final ObservableBoolean getLoading() {
        return this.loading;
    }

    public VoiceAssistantsViewModel() {
        // Every row goes through the shared binder instance, so all rows use one layout.
        ItemBinding binding = ItemBinding.of(
                VoiceAssistantItemBinder.INSTANCE);
        this.itemBinding = binding;
        this.items = new DiffObservableList<>(new VoiceAssistantDiffCallback());
    }
}
