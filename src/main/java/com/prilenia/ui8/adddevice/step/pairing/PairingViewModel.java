/*
 * Bindable state for the pairing step screen. The constructor builds two class-based item
 * bindings: one picks a layout and variable id from each step item's class, the other handles
 * buttons. It then copies the given items and buttons into observable lists and sets the initial
 * retry visibility. The status fields start empty or false and are filled later by
 * PairingFragment. The countdown fills counterText, and detection progress or errors fill
 * detected, statusText and statusColor.
 */
package com.prilenia.ui8.adddevice.step.pairing;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableList;

import com.homeautomation.signature.R;
import com.prilenia.ui8.adddevice.stepitems.HtmlTextItem;
import com.prilenia.ui8.adddevice.stepitems.InlineNavigationItem;
import com.prilenia.ui8.adddevice.stepitems.KitButtonItem;
import com.prilenia.ui8.adddevice.stepitems.TextInputItem;
import com.prilenia.ui8.adddevice.stepitems.TextItem;
import com.prilenia.ui8.adddevice.stepitems.TitleItem;
import com.prilenia.ui8.adddevice.stepitems.WizardStepItem;
import com.prilenia.ui8.adddevice.stepbase.StepItemHolder;
import com.prilenia.ui8.adddevice.wizard.contract.BaseStepItem;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass;

public class PairingViewModel extends StepItemHolder {

    public final OnItemBindClass<WizardStepItem> itemBinding;
    public final OnItemBindClass<KitButtonItem> buttonBinding;
    public final ObservableList<WizardStepItem> items;
    public final ObservableList<KitButtonItem> buttons;

    public final ObservableBoolean retryVisible;
    public final ObservableField<String> counterText;
    public final ObservableBoolean detected;
    public final ObservableField<String> statusText;
    public final ObservableInt statusColor;

    public PairingViewModel(BaseStepItem item, List<WizardStepItem> items, List<KitButtonItem> buttons, boolean retryVisible) {
        super(item);
        // Five item classes are mapped, with variable id 13 for the first three and 23 for the
        // last two; each item's class picks its row.
        OnItemBindClass<WizardStepItem> itemBinding = new OnItemBindClass<>();
        itemBinding.map(HtmlTextItem.class, 13, R.layout.item_add_device_item_text);
        itemBinding.map(InlineNavigationItem.class, 13, R.layout.item_add_device_item_inline_navigation);
        itemBinding.map(TextItem.class, 13, R.layout.item_add_device_item_image);
        itemBinding.map(TextInputItem.class, 23, R.layout.item_add_device_item_checkbox);
        itemBinding.map(TitleItem.class, 23, R.layout.item_add_device_item_headline);
        this.itemBinding = itemBinding;

        OnItemBindClass<KitButtonItem> buttonBinding = new OnItemBindClass<>();
        buttonBinding.map(KitButtonItem.class, 13, R.layout.item_add_device_item_button);
        this.buttonBinding = buttonBinding;

        this.items = new ObservableArrayList<>();
        this.buttons = new ObservableArrayList<>();

        this.retryVisible = new ObservableBoolean(false);
        // counterText and statusText start null until the fragment sets them.
        this.counterText = new ObservableField<>();
        this.detected = new ObservableBoolean(false);
        this.statusText = new ObservableField<>();
        this.statusColor = new ObservableInt(R.color.status_green);

        this.items.addAll(items);
        this.buttons.addAll(buttons);
        // Set after the field is created, so the caller's flag overrides the false default;
        // PairingFragment.hideRetry later sets it false.
        this.retryVisible.set(retryVisible);
    }
}
