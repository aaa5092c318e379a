/*
 * A list row carrying only an observable title, which the restrictions fragment places before each
 * non-empty group of daily or weekly rows.
 */
package com.prilenia.ui8.devices.pinCodes.restrictions;

import androidx.databinding.ObservableField;

import com.prilenia.ui8.adddevice.stepitems.WizardStepItem;

public class RestrictionSectionHeader extends WizardStepItem {

    public ObservableField<String> title = new ObservableField<>("");

    public RestrictionSectionHeader(String title)
    {
        this.title.set(title);
    }
}
