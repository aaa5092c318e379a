/*
 * Holds the observable state for the template-7 layout: items, buttons with their binding, texts,
 * and flags for loading, content and image visibility. Starts with empty texts, content visible,
 * image hidden and loading off; the fragment later fills imageUrl and toggles imageVisible and
 * loading.
 */
package com.prilenia.ui8.adddevice.wizard.steps.template7;

import android.text.Spanned;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.homeautomation.signature.R;
import com.prilenia.ui8.adddevice.stepitems.KitButtonItem;
import com.prilenia.ui8.adddevice.stepitems.TextItem;
import com.prilenia.ui8.adddevice.stepitems.TitleItem;
import com.prilenia.ui8.adddevice.stepitems.WizardStepItem;
import com.prilenia.ui8.adddevice.stepbase.StepItemHolder;
import com.prilenia.ui8.adddevice.wizard.contract.BaseStepItem;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass;

public class Template7ViewModel extends StepItemHolder {

    public final OnItemBindClass<KitButtonItem> buttonAdapter;
    public final ObservableList<WizardStepItem> items;
    public final ObservableList<KitButtonItem> buttons;
    public final ObservableField<String> titleText;
    public final ObservableField<String> descriptionText;
    public final ObservableField<Spanned> styledText;
    public final ObservableBoolean loading;
    public final ObservableField<String> imageUrl;
    public final ObservableBoolean contentVisible;
    public final ObservableBoolean imageVisible;

    public Template7ViewModel(BaseStepItem wizardStep, List<WizardStepItem> stepItems, List<KitButtonItem> buttonItems) {
        super(wizardStep);
        OnItemBindClass<WizardStepItem> itemBinding = new OnItemBindClass<>();
        itemBinding.map(TextItem.class, 13, R.layout.item_add_device_item_image);
        itemBinding.map(TitleItem.class, 23, R.layout.item_add_device_item_headline);
        OnItemBindClass<KitButtonItem> itemBinding2 = new OnItemBindClass<>();
        // Binds each button to the button layout under the variable id that layout declares.
        itemBinding2.map(KitButtonItem.class, 13, R.layout.item_add_device_item_button);
        this.buttonAdapter = itemBinding2;
        this.items = new ObservableArrayList<>();
        this.buttons = new ObservableArrayList<>();
        this.titleText = new ObservableField<>("");
        this.descriptionText = new ObservableField<>("");
        this.styledText = new ObservableField<>();
        this.loading = new ObservableBoolean(false);
        this.imageUrl = new ObservableField<>();
        this.contentVisible = new ObservableBoolean(true);
        this.imageVisible = new ObservableBoolean(false);
        // The supplied items and buttons are copied into the observable lists, in their given
        // order.
        this.items.addAll(stepItems);
        this.buttons.addAll(buttonItems);
    }
}
