/*
 * Binding for a pin device item with no view fields, holding one bindable PinDeviceItemViewModel
 * variable for which no typed setter is declared.
 */
package com.prilenia.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.prilenia.ui8.pincodemanagement.pindevices.PinDeviceItemViewModel;

public abstract class PinDevicesBinding extends ViewDataBinding {
  @Bindable
  protected PinDeviceItemViewModel mPinDeviceModel;

  protected PinDevicesBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
