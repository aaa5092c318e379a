/*
 * Holds one voice assistant row: its uuid, list position, name, image resource and the listener
 * the row reports to, plus an observable enabled flag. equals and hashCode cover the five
 * constructor values but not enabled. A diff based on equals therefore treats rows that differ
 * only in enabled as unchanged.
 */
package com.prilenia.ui8.voiceassistants.addvoiceassistant;

import androidx.databinding.ObservableField;

import com.prilenia.support.ResultListener;

import kotlin.jvm.internal.Intrinsics;

public final class AddVoiceAssistantItemViewModel {
    private final String uuid;
    private final int position;
    private final String name;
    private final int imageResource;
    private final ResultListener<String> listener;
    /**
     * Not final and left out of equals and hashCode, so flipping it notifies the field's observers
     * without making the row differ in a list diff.
     */
    private ObservableField<Boolean> enabled;

    public AddVoiceAssistantItemViewModel(String uuid, int position, String name, int imageResource, ResultListener<String> listener) {
        this.uuid = uuid;
        this.position = position;
        this.name = name;
        this.imageResource = imageResource;
        this.listener = listener;
        // Only the row at position 0 starts enabled; for example, positions 0, 1 and 2 give true,
        // false and false.
        this.enabled = new ObservableField<>(Boolean.valueOf(position == 0));
    }

    public final String getUuid() {
        return this.uuid;
    }

    public final String getName() {
        return this.name;
    }

    public final int getImageResource() {
        return this.imageResource;
    }

    public final ResultListener<String> getListener() {
        return this.listener;
    }

    public final ObservableField<Boolean> getEnabled() {
        return this.enabled;
    }

    @Override
    public boolean equals(Object other) {
        // Identity gives true at once, and a null or non-row other gives false. Otherwise all five
        // constructor values must match, and the reference fields are compared in a way that
        // accepts nulls.
        if (this != other) {
            if (other instanceof AddVoiceAssistantItemViewModel) {
                AddVoiceAssistantItemViewModel otherItem = (AddVoiceAssistantItemViewModel)other;
                if (Intrinsics.areEqual(this.uuid, otherItem.uuid) && this.position == otherItem.position && Intrinsics.areEqual(this.name, otherItem.name) && this.imageResource == otherItem.imageResource && Intrinsics.areEqual(this.listener, otherItem.listener)) {
                    return true;
                }

                return false;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Folds the same five values that equals compares, using a multiplier of 31 and letting
        // null references count as 0, so equal rows hash alike. Example: uuid null, position 2,
        // name null, imageResource 5 and listener null give (0*31+2)*31 = 62, then
        // ((62+0)*31+5)*31 = 59737, plus 0.
        String uuid = this.uuid;
        int result;
        if (uuid != null) {
            result = uuid.hashCode();
        } else {
            result = 0;
        }

        result = (result * 31 + this.position) * 31;
        String name = this.name;
        int nameHash;
        if (name != null) {
            nameHash = name.hashCode();
        } else {
            nameHash = 0;
        }

        result = ((result + nameHash) * 31 + this.imageResource) * 31;
        ResultListener<String> listener = this.listener;
        int listenerHash;
        if (listener != null) {
            listenerHash = listener.hashCode();
        } else {
            listenerHash = 0;
        }

        return result + listenerHash;
    }

    @Override
    public String toString() {
        return "AddVoiceAssistantItemViewModel(uuid=" + this.uuid + ", position=" + this.position + ", name=" + this.name + ", imageResource=" + this.imageResource + ", listener=" + this.listener + ")";
    }
}
