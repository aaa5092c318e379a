package com.prilenia.ui8.zwavesettings.parametercheckboxgroup;

import androidx.databinding.ObservableBoolean;

import com.lordemex.data.service.mios.models.Text;

import kotlin.jvm.internal.Intrinsics;

/**
 * selected is the state at construction. selectedState is the live one the checkbox works with,
 * seeded from it.
 */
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

    /**
     * Equality uses selected, value and text only. The live selectedState is left out, so two
     * items stay equal after either is toggled.
     */
    @Override
    public boolean equals(Object obj) {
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
        boolean z = this.selected;
        if (z) {
            z = true;
        }
        int i = z ? 1 : 0;
        int i3 = i * 31;
        String str = this.value;
        int i4 = 0;
        int hashCode = (i3 + (str != null ? str.hashCode() : 0)) * 31;
        Text text = this.text;
        if (text != null) {
            i4 = text.hashCode();
        }
        return hashCode + i4;
    }

    @Override
    public String toString() {
        return "ParameterCheckBoxItemViewData(selected=" + this.selected + ", value=" + this.value + ", text=" + this.text + ")";
    }
}
