/*
 * Holds the bindable state of the plugin-install step: two item-to-layout mappings and two
 * observable lists, one for page items and one for buttons. The constructor copies the given lists
 * into ObservableArrayLists. Later changes to the caller's lists therefore don't reach the screen,
 * while changes made to these lists are seen by the binding, as setInstallEnabled relies on when
 * it walks buttons.
 */
package com.prilenia.ui8.adddevice.h.f.installplugin;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.homeautomation.signature.R;
import com.prilenia.ui8.adddevice.wizard.contract.BaseStepItem;
import com.prilenia.ui8.adddevice.stepbase.StepItemHolder;
import com.prilenia.ui8.adddevice.stepitems.HtmlTextItem;
import com.prilenia.ui8.adddevice.stepitems.KitButtonItem;
import com.prilenia.ui8.adddevice.stepitems.TextInputItem;
import com.prilenia.ui8.adddevice.stepitems.TextItem;
import com.prilenia.ui8.adddevice.stepitems.TitleItem;
import com.prilenia.ui8.adddevice.stepitems.WizardStepItem;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass;

public class InstallPluginViewModel extends StepItemHolder {

    public final OnItemBindClass<WizardStepItem> itemAdapter;
    public final ObservableList<WizardStepItem> items;

    public final OnItemBindClass<KitButtonItem> buttonAdapter;
    public final ObservableList<KitButtonItem> buttons;

    public InstallPluginViewModel(BaseStepItem stepItem, List<WizardStepItem> items, List<KitButtonItem> buttons) {
        super(stepItem);
        // Each map call ties an item class to a binding variable id and a layout. An item is drawn
        // with the layout mapped for its class, so each id must match a variable declared in that
        // layout.
        OnItemBindClass<WizardStepItem> itemAdapter = new OnItemBindClass<>();
        itemAdapter.map(HtmlTextItem.class, 13, R.layout.item_add_device_item_text);
        itemAdapter.map(TextInputItem.class, 23, R.layout.item_add_device_item_checkbox);
        itemAdapter.map(TextItem.class, 13, R.layout.item_add_device_item_image);
        itemAdapter.map(TitleItem.class, 23, R.layout.item_add_device_item_headline);
        this.itemAdapter = itemAdapter;

        OnItemBindClass<KitButtonItem> buttonAdapter = new OnItemBindClass<>();
        buttonAdapter.map(KitButtonItem.class, 13, R.layout.item_add_device_item_button);
        this.buttonAdapter = buttonAdapter;

        this.items = new ObservableArrayList<>();
        this.buttons = new ObservableArrayList<>();

        this.items.addAll(items);
        this.buttons.addAll(buttons);
    }
}
