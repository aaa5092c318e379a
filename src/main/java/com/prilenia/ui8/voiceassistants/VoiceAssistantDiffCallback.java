package com.prilenia.ui8.voiceassistants;

import com.prilenia.util.CollectionUtils;

import java.util.Objects;

import me.tatarka.bindingcollectionadapter2.collections.DiffObservableList;

public final class VoiceAssistantDiffCallback implements DiffObservableList.Callback<VoiceAssistantItem> {

    VoiceAssistantDiffCallback() {
    }

    // same device and same icon
    @Override
    public boolean areContentsTheSame(VoiceAssistantItem oldItem, VoiceAssistantItem newItem) {
        // Equal device (or both null) and equal icon id count as a match. Name and primary are not
        // compared, so a change only in them is not reported.
        if (CollectionUtils.isEqualOrBothNull(oldItem.getVoiDeviceItem(), newItem.getVoiDeviceItem())
                && CollectionUtils.isEqualOrBothNull(oldItem.getIconResId().get(), newItem.getIconResId().get())) {
            return true;
        }
        return false;
    }

    // same device
    @Override
    public boolean areItemsTheSame(VoiceAssistantItem oldItem, VoiceAssistantItem newItem) {
        // Compares the device alone, with null equal to null. Unlike areContentsTheSame, the icon is ignored.
        return Objects.equals(oldItem.getVoiDeviceItem(), newItem.getVoiDeviceItem());
    }
}
