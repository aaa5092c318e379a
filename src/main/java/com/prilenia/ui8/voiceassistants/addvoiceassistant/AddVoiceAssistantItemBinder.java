package com.prilenia.ui8.voiceassistants.addvoiceassistant;

import com.homeautomation.signature.R;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.OnItemBind;

/**
 * Stateless, so one shared instance serves every item. The layout does not depend on position or
 * item.
 */
final class AddVoiceAssistantItemBinder<T> implements OnItemBind<AddVoiceAssistantItemViewModel> {
    public static final AddVoiceAssistantItemBinder instance = new AddVoiceAssistantItemBinder<>();

    @Override
    public final void onItemBind(ItemBinding itemBinding, int position, AddVoiceAssistantItemViewModel item) {
        // 23 is the binding variable id the item layout uses for its view model
        itemBinding.set(23, R.layout.add_voice_assistant_list_item);
    }
}
