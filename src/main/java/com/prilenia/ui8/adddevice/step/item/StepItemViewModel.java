/*
 * Bindable state for one wizard step item: a title field, a busy flag, and dropdown options with
 * their item binding and selected index. The step's position, last-step flag and listener are
 * fixed at construction.
 */
package com.prilenia.ui8.adddevice.step.item;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.homeautomation.signature.R;
import com.prilenia.ui8.adddevice.stepitems.WizardStepItem;
import com.prilenia.ui8.register.manual.ManualFieldViewModel;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class StepItemViewModel extends WizardStepItem {

    public final ManualFieldViewModel title = new ManualFieldViewModel();
    public final ObservableBoolean busy = new ObservableBoolean(false);
    public final ObservableList<String> dropdownOptions = new ObservableArrayList<>();
    /**
     * Each option string is bound to the dropdown row layout under variable id 8.
     */
    public final ItemBinding<String> dropdownItemBinding = ItemBinding.of(8, R.layout.item_add_device_step_template3_dropdown);
    /**
     * Starts at 0, the first option, even while dropdownOptions is still empty.
     */
    public final ObservableField<Integer> selectedIndex = new ObservableField<>(0);
    public final boolean isLastStep;
    public final StepItemListener listener;
    public final int stepIndex;

    public StepItemViewModel(int stepIndex, boolean isLastStep, StepItemListener listener) {
        this.stepIndex = stepIndex;
        this.isLastStep = isLastStep;
        this.listener = listener;
    }
}
