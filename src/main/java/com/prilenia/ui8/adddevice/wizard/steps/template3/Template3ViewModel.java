/*
 * Holds the observable state behind the template-3 layout: item and button lists with their layout
 * bindings, the name-entry step, and the headline text, colour and visibility. It is built once
 * from the step's items and buttons, and the fragment then updates the headline and name step
 * through these fields.
 */
package com.prilenia.ui8.adddevice.wizard.steps.template3;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.homeautomation.signature.R;
import com.prilenia.ui8.adddevice.stepitems.HtmlTextItem;
import com.prilenia.ui8.adddevice.stepitems.KitButtonItem;
import com.prilenia.ui8.adddevice.stepitems.SelectionItem;
import com.prilenia.ui8.adddevice.stepitems.TextItem;
import com.prilenia.ui8.adddevice.stepitems.TitleItem;
import com.prilenia.ui8.adddevice.stepitems.WizardStepItem;
import com.prilenia.ui8.adddevice.stepbase.StepItemHolder;
import com.prilenia.ui8.adddevice.step.item.StepItemViewModel;
import com.prilenia.ui8.adddevice.wizard.contract.BaseStepItem;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass;

/**
 * Each map call below gives an item class its binding variable id and layout, and that id must
 * match the variable declared in the layout.
 */
public class Template3ViewModel extends StepItemHolder {

    public final OnItemBindClass<WizardStepItem> itemAdapter;
    public final OnItemBindClass<KitButtonItem> buttonAdapter;
    public final ObservableList<WizardStepItem> items;
    public final ObservableList<KitButtonItem> buttons;
    public final StepItemViewModel nameStep;
    public final ObservableField<String> headlineText;
    public final ObservableField<Integer> headlineColor;
    public final ObservableField<Boolean> headlineVisible;

    public Template3ViewModel(BaseStepItem wizardStep, Collection<WizardStepItem> collection, Collection<KitButtonItem> collection2, Template3Contract wizardItemsPresenter) {
        super(wizardStep);
        OnItemBindClass<WizardStepItem> itemBinding = new OnItemBindClass<>();
        itemBinding.map(HtmlTextItem.class, 13, R.layout.item_add_device_item_text);
        itemBinding.map(TextItem.class, 13, R.layout.item_add_device_item_image);
        itemBinding.map(TitleItem.class, 23, R.layout.item_add_device_item_headline);
        itemBinding.map(StepItemViewModel.class, 23,
                R.layout.item_add_device_item_detected_device_details);
        itemBinding.map(SelectionItem.class, 13, R.layout.item_add_device_item_chime_type);
        this.itemAdapter = itemBinding;
        OnItemBindClass<KitButtonItem> buttonBinding = new OnItemBindClass<>();
        buttonBinding.map(KitButtonItem.class, 13, R.layout.item_add_device_item_button);
        this.buttonAdapter = buttonBinding;
        this.items = new ObservableArrayList<>();
        this.buttons = new ObservableArrayList<>();
        this.headlineText = new ObservableField<>("");
        this.headlineColor = new ObservableField<>();
        this.headlineVisible = new ObservableField<>();


        // The name step is always appended after the supplied items, so it normally renders last.
        this.nameStep = new StepItemViewModel(R.string.ui7_devicesim_name_your_device, false, wizardItemsPresenter);
        this.items.addAll(collection);
        this.items.add(this.nameStep);

        // For pkDevice "1048" the whole list is reversed, which moves the name step to the top.
        // For example, [A, B, name] becomes [name, B, A]. pkDevice must be non-null.
        if (wizardStep.pkDevice.equals("1048")) {
            Collections.reverse(this.items);
        }

        // The button collection must be a List. It is reversed in place, so the caller's list is
        // reordered too before being copied into buttons.
        Collections.reverse((List) collection2);
        this.buttons.addAll(collection2);
    }
}
