/*
 * Describes one checkbox option with fixed values, plus a mutable ObservableBoolean that the row
 * binding and the list view model read and flip. selected is only the starting state. equals,
 * hashCode and toString use it along with value and text, and never the current selectedState.
 */
package com.prilenia.ui8.zwavesettings.parametercheckboxgroup;

import androidx.databinding.ObservableBoolean;

import com.lordemex.data.service.mios.models.Text;

import kotlin.jvm.internal.Intrinsics;

public final class ParameterCheckBoxItemViewData {
    private final ObservableBoolean selectedState;
    private final boolean selected;
    private final Text text;
    private final String value;

    public ParameterCheckBoxItemViewData(boolean selected, String value, Text text) {
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(text, "text");
        this.selected = selected;
        this.value = value;
        this.text = text;
        // Set once from selected, and later toggles change only this field.
        this.selectedState = new ObservableBoolean(this.selected);
    }

    public final Text getText() {
        return this.text;
    }

    public final String getValue() {
        return this.value;
    }

    public final ObservableBoolean getSelectedState() {
        return this.selectedState;
    }

    @Override
    public boolean equals(Object obj) {
        // The same reference returns true at once, and any other type, including null, gives
        // false.
        if (this != obj) {
            if (obj instanceof ParameterCheckBoxItemViewData) {
                ParameterCheckBoxItemViewData parameterCheckBoxItemViewData = (ParameterCheckBoxItemViewData) obj;
                if (this.selected != parameterCheckBoxItemViewData.selected || !Intrinsics.areEqual(this.value, parameterCheckBoxItemViewData.value) || !Intrinsics.areEqual(this.text, parameterCheckBoxItemViewData.text)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        boolean selected = this.selected;
        if (selected) {
            selected = true;
        }
        int selectedBit = selected ? 1 : 0;
        // Example: selected true gives 31, and with value "a" (hash 97) the running total is (31 +
        // 97) * 31 = 3968, to which the text hash is then added.
        int selectedHash = selectedBit * 31;
        String value = this.value;
        int textHash = 0;
        int hashCode = (selectedHash + (value != null ? value.hashCode() : 0)) * 31;
        Text text = this.text;
        if (text != null) {
            textHash = text.hashCode();
        }
        return hashCode + textHash;
    }

    @Override
    public String toString() {
        return "ParameterCheckBoxItemViewData(selected=" + this.selected + ", value=" + this.value + ", text=" + this.text + ")";
    }
}
