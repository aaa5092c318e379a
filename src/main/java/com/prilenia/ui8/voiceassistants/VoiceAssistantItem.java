/*
 * Holds the data for one row of the voice assistant list. It keeps the device the row shows, its
 * display name, its icon resource id, whether it is the first row, and the listener that receives
 * the device. The values sit in data-binding observables so the row layout can read them and
 * follow changes.
 */
package com.prilenia.ui8.voiceassistants;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.prilenia.support.ResultListener;
import com.lordemex.data.service.mios.models.cloud.voi.VoiDeviceItem;

public final class VoiceAssistantItem {
    private ObservableField<Boolean> primary = new ObservableField<>(false);
    private ObservableInt iconResId = new ObservableInt();
    private ObservableField<String> name = new ObservableField<>("");
    private ResultListener<VoiDeviceItem> listener;
    /**
     * Rows are matched by this device when the list is refreshed, and the listener receives it
     * when a row is acted on.
     */
    public VoiDeviceItem voiDeviceItem;

    /**
     * A row built this way has a null device and listener, an empty name, icon id 0 and primary
     * false.
     */
    public VoiceAssistantItem() {
    }

    public final VoiDeviceItem getVoiDeviceItem() {
        return this.voiDeviceItem;
    }

    public final ObservableField<String> getName() {
        return this.name;
    }

    public VoiceAssistantItem(int index, VoiDeviceItem voiDeviceItem,
                                   String voiceAssistantName, int iconResId,
                                   ResultListener<VoiDeviceItem> listener) {
        // only the first item of the list is marked as primary
        this.primary.set(index == 0);
        this.voiDeviceItem = voiDeviceItem;
        name.set(voiceAssistantName);
        this.iconResId.set(iconResId);
        // The fragment passes its presenter here, so the row can hand its device to onReceived.
        this.listener = listener;
    }

    public final ObservableInt getIconResId() {
        return iconResId;
    }

    public final ResultListener<VoiDeviceItem> getListener() {
        return listener;
    }

    public final ObservableField<Boolean> getPrimary() {
        return primary;
    }
}
