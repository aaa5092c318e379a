/*
 * Bindable state of the transaction-id step: item and button mappings with their observable lists,
 * plus a ManualFieldViewModel whose value and error observables hold the entered text and its
 * message. Each instance gets a fresh manualEntry, which is why TxidFragment copies both
 * observables when it rebuilds the model.
 */
package com.prilenia.ui8.adddevice.h.f.txid;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.homeautomation.signature.R;
import com.prilenia.ui8.adddevice.stepbase.StepItemHolder;
import com.prilenia.ui8.adddevice.stepitems.HtmlTextItem;
import com.prilenia.ui8.adddevice.stepitems.KitButtonItem;
import com.prilenia.ui8.adddevice.stepitems.TextItem;
import com.prilenia.ui8.adddevice.stepitems.TitleItem;
import com.prilenia.ui8.adddevice.stepitems.WizardStepItem;
import com.prilenia.ui8.adddevice.wizard.contract.BaseStepItem;
import com.prilenia.ui8.register.manual.ManualFieldViewModel;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass;

public class TxidViewModel extends StepItemHolder {

    public final OnItemBindClass<WizardStepItem> itemAdapter;
    public final ObservableList<WizardStepItem> items;

    public final OnItemBindClass<KitButtonItem> buttonAdapter;
    public final ObservableList<KitButtonItem> buttons;

    public final ManualFieldViewModel manualEntry;

    public TxidViewModel(BaseStepItem stepItem, List<WizardStepItem> items, List<KitButtonItem> buttons) {
        super(stepItem);
        // Only these three item classes are mapped to a variable id and a layout; text input lives
        // in manualEntry rather than in the items list.
        OnItemBindClass<WizardStepItem> itemAdapter = new OnItemBindClass<>();
        itemAdapter.map(HtmlTextItem.class, 13, R.layout.item_add_device_item_text);
        itemAdapter.map(TextItem.class, 13, R.layout.item_add_device_item_image);
        itemAdapter.map(TitleItem.class, 23, R.layout.item_add_device_item_headline);
        this.itemAdapter = itemAdapter;

        OnItemBindClass<KitButtonItem> buttonAdapter = new OnItemBindClass<>();
        buttonAdapter.map(KitButtonItem.class, 13, R.layout.item_add_device_item_button);
        this.buttonAdapter = buttonAdapter;

        manualEntry = new ManualFieldViewModel();
        // The lists are copied, so the caller's lists can change later without affecting the bound
        // ones.
        this.items = new ObservableArrayList<>();
        this.buttons = new ObservableArrayList<>();

        this.items.addAll(items);
        this.buttons.addAll(buttons);
    }
}
