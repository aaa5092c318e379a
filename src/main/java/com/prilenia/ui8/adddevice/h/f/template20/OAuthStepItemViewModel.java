/*
 * Holds bindable state for the OAuth step: an observable list of button items, the item binding
 * that maps them to the button layout, a title and a loading flag. The constructor copies the
 * given buttons into the list once. The title starts empty and isLoading starts false, and nothing
 * here changes them after construction.
 */
package com.prilenia.ui8.adddevice.h.f.template20;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.homeautomation.signature.R;
import com.prilenia.ui8.adddevice.stepitems.KitButtonItem;
import com.prilenia.ui8.adddevice.stepitems.WizardStepItem;
import com.prilenia.ui8.adddevice.stepbase.StepItemHolder;
import com.prilenia.ui8.adddevice.wizard.contract.BaseStepItem;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass;

public final class OAuthStepItemViewModel extends StepItemHolder {

    private final OnItemBindClass<KitButtonItem> buttonBinding;
    private final ObservableList<KitButtonItem> buttons;
    private final ObservableField<String> title;
    private final ObservableBoolean isLoading;

    public OAuthStepItemViewModel(BaseStepItem baseStepItem, List<? extends WizardStepItem> itemList, List<? extends KitButtonItem> buttonItems) {
        super(baseStepItem);

        OnItemBindClass<KitButtonItem> buttonItemBinding = new OnItemBindClass<>();
        // Each KitButtonItem is bound to the button layout under variable id 13, the same mapping
        // PairingViewModel uses for its buttons.
        buttonItemBinding.map(KitButtonItem.class, 13, R.layout.item_add_device_item_button);
        buttonBinding = buttonItemBinding;

        buttons = new ObservableArrayList<>();
        title = new ObservableField<>("");
        isLoading = new ObservableBoolean(false);

        // Copies the button references in order; later changes to buttonItems do not reach this
        // list.
        buttons.addAll(buttonItems);
    }

    public final OnItemBindClass<KitButtonItem> getButtonBinding() {
        return buttonBinding;
    }

    public final ObservableList<KitButtonItem> getButtons() {
        return buttons;
    }

    public final ObservableField<String> getTitle() {
        return title;
    }

    public final ObservableBoolean isLoading() {
        return isLoading;
    }
}
