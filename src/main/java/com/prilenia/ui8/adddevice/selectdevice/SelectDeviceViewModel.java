/*
 * Bindable state for the step picker: two slots that each hold one step's translated subtitle,
 * text and button label, or null when that step is absent.
 */
package com.prilenia.ui8.adddevice.selectdevice;

import androidx.databinding.ObservableField;

public class SelectDeviceViewModel
{
    public ObservableField<StepViewModel> firstStep = new ObservableField<>();
    public ObservableField<StepViewModel> secondStep = new ObservableField<>();

    public static class StepViewModel
    {
        public final ObservableField<String> subtitle = new ObservableField<>();
        public final ObservableField<String> text = new ObservableField<>();
        public final ObservableField<String> button = new ObservableField<>();
    }
}
