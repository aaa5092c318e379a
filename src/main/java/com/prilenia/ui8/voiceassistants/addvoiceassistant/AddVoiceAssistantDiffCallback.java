/*
 * Tells a DiffObservableList how to match voice assistant rows. Two rows are the same item when
 * their names are equal. Their contents match only when the view models' equals holds, and equals
 * ignores the enabled flag.
 */
package com.prilenia.ui8.voiceassistants.addvoiceassistant;

import kotlin.jvm.internal.Intrinsics;

import me.tatarka.bindingcollectionadapter2.collections.DiffObservableList;

public final class AddVoiceAssistantDiffCallback implements DiffObservableList.Callback<AddVoiceAssistantItemViewModel> {
    AddVoiceAssistantDiffCallback() {
    }

    @Override
    public boolean areContentsTheSame(AddVoiceAssistantItemViewModel oldItem, AddVoiceAssistantItemViewModel newItem) {
        return Intrinsics.areEqual(oldItem, newItem);
    }

    @Override
    public boolean areItemsTheSame(AddVoiceAssistantItemViewModel oldItem, AddVoiceAssistantItemViewModel newItem) {
        return Intrinsics.areEqual(oldItem.getName(), newItem.getName());
    }
}
