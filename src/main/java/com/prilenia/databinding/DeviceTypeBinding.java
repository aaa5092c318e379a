/*
 * Binding for a device type item layout that exposes its icon and its DeviceTypeItemLayout as
 * typed fields and declares no bindable variables.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.prilenia.devices.views.DeviceDomeSirenControl;
import com.prilenia.devices.views.DeviceElectricMeterControl;
import com.prilenia.devices.views.DeviceHousePluginControl;
import com.prilenia.devices.views.DeviceThermostatControl;
import com.prilenia.devices.views.DeviceTypeItemLayout;

public abstract class DeviceTypeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final DeviceTypeItemLayout itemLayout;

  /**
   * The constructor takes its views by position: icon is the first view argument and itemLayout
   * the fourth, so a subclass must pass them in exactly that order or the fields receive the wrong
   * views.
   */
  protected DeviceTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, LinearLayout buttons, DeviceHousePluginControl buttonRed,
      DeviceTypeItemLayout itemLayout, DeviceDomeSirenControl buttonSpot,
      LinearLayout controlPanelButton, DeviceElectricMeterControl iconType,
      DeviceThermostatControl title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.itemLayout = itemLayout;
  }
}
