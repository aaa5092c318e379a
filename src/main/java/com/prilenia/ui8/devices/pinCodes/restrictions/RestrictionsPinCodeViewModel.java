package com.prilenia.ui8.devices.pinCodes.restrictions;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableList;

import com.homeautomation.signature.R;
import com.prilenia.ui8.adddevice.stepitems.WizardStepItem;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

/**
 * Screen state for PIN code restrictions. Both flags start false, so the header is hidden and
 * nothing shows as loading until set.
 */
public class RestrictionsPinCodeViewModel
{
  public ObservableBoolean headerVisible = new ObservableBoolean(false);
  public ObservableBoolean loading = new ObservableBoolean(false);
  public final me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass<WizardStepItem> itemBinding;
  public final ObservableList<WizardStepItem> items;
  
  public RestrictionsPinCodeViewModel() {
    // The returned binding is not used.
    ItemBinding.of((binding, position, item) -> binding.set(23, R.layout.restrictions_pin_code_item_ui8));
    items = new ObservableArrayList<>();
    // Each item class gets its own layout under the same binding variable 23. An item whose class
    // is not registered here has no layout.
    me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass<WizardStepItem> bindings = new me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass<>();
    // Header and restriction rows share variable 23 but use different layouts.
    bindings.map(RestrictionsHeaderItem.class, 23, R.layout.restrictions_header_item_ui8);
    bindings.map(RestrictionItem.class, 23, R.layout.restrictions_pin_code_item_ui8);
    itemBinding = bindings;
  }
}
