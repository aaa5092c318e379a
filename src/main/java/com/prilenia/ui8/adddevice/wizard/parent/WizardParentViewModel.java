/*
 * Holds the observable state the wizard layout binds to: step indicators, the Next and spinner
 * flags, the title resource, and an error flag with its message, plus the item binding that
 * renders each ToggleState with item_add_device_step_number.
 */
package com.prilenia.ui8.adddevice.wizard.parent;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableList;

import com.homeautomation.signature.R;

import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass;

public class WizardParentViewModel {

    public final ObservableList<ToggleState> items = new ObservableArrayList<>();
    /**
     * Next starts enabled; WizardParentFragment keeps it true only while indicators exist.
     */
    public final ObservableBoolean nextEnabled = new ObservableBoolean(true);
    public final ObservableBoolean spinnerVisible = new ObservableBoolean(false);
    public final ObservableInt titleRes = new ObservableInt(R.string.ui7_setup_wizard_step_2_head);
    public final ObservableBoolean hasError = new ObservableBoolean(false);
    public final ObservableField<String> errorMessage = new ObservableField<String>("");

    public final OnItemBindClass<ToggleState> itemBinding;

    public WizardParentViewModel() {
        itemBinding = new OnItemBindClass<>();
        // 23 is the binding variable id of the step item layout
        itemBinding.map(ToggleState.class, 23, R.layout.item_add_device_step_number);
    }
}
