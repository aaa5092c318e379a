/*
 * Tells the list adapter how to inflate each voice assistant row. Every item uses the same list
 * item layout at any position and is exposed to it as the viewModel variable.
 */
package com.prilenia.ui8.voiceassistants;

import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.OnItemBind;

final class VoiceAssistantItemBinder<T> implements OnItemBind<VoiceAssistantItem> {
    public static final VoiceAssistantItemBinder INSTANCE = new VoiceAssistantItemBinder();

    @Override
    public final void onItemBind(ItemBinding itemBinding, int position, VoiceAssistantItem voiceAssistantItem) {
        itemBinding.set(BR.viewModel, R.layout.voice_assistant_list_item);
    }
}
