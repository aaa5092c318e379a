/*
 * Exposes a device tile's container FrameLayout through its one public field. The class declares
 * no model variable, setter or inflate helper. A subclass or other code must build the binding and
 * set the tile's contents directly on the views.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.prilenia.base.views.RegularTextView;
import com.prilenia.devices.views.DeviceBatteryRegularTextView;

public abstract class DeviceTileBinding extends ViewDataBinding {
  public final FrameLayout container;

  protected DeviceTileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DeviceBatteryRegularTextView batteryLabel, ImageView blockedIndicator, ImageView editIcon,
      FrameLayout container, RegularTextView titleLabel, View validationMark, ImageView wifiIndicator,
      ImageView zwaveIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }
}
