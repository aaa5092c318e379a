/*
 * Helpers that turn device data into what the settings screens show. One finds the arc component
 * whose first state carries a given control code. Two map a setting's scale and sync status to
 * string resource ids. None of them keeps state.
 */
package com.prilenia.ui8.zwavesettings.extensions;

import com.homeautomation.signature.R;
import com.prilenia.devices.components.DeviceArcComponent;
import com.lordemex.data.ezlo.hub.nma.models.pojo.DeviceSetting;
import com.lordemex.data.ezlo.hub.nma.models.pojo.device.utils.ScaleNames;

import java.util.Collection;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceSettingExtensionsKt {
  /**
   * Walks the components in iteration order and returns the first match, so when codes repeat the
   * earlier component wins. It returns null when nothing matches or the collection is empty. Every
   * component it reaches needs at least one state.
   */
  public static final DeviceArcComponent findArcComponentByControlCode(
      Collection<? extends DeviceArcComponent> components, String controlCode) {
    Iterator<? extends DeviceArcComponent> iterator = components.iterator();
    while (iterator.hasNext()) {
      DeviceArcComponent component = iterator.next();
      // A component is matched by the control code of its first state.
      if (Intrinsics.areEqual(component.getDeviceControl().states.get(0).controlCode, controlCode)) {
        return component;
      }
    }
    return null;
  }

  public static final int getScaleSymbolRes(DeviceSetting setting) {
    String scale = setting.getScale();
    int res;
    // Any scale other than the Celsius or Fahrenheit name, null included, yields the unknown
    // string.
    if(Intrinsics.areEqual(scale, ScaleNames.CELSIUS.getScaleName())) {
      res = R.string.ui7_celsius_symbol;
    } else if (Intrinsics.areEqual(scale, ScaleNames.FAHRENHEIT.getScaleName())) {
      res = R.string.ui7_fahrenheit_symbol;
    } else {
      res = R.string.unknown;
    }

    return res;
  }

  public static final int getStatusTextRes(DeviceSetting setting) {
    String status = setting.getStatus();
    // A null or unrecognized status keeps this pending wake-up default, as does "pending" itself.
    int res = R.string.ui8_pending_device_wake_up;
    if (status != null) {
      // Each case first matches the string's hash and then confirms with equals, so another status
      // that shares a hash breaks out and keeps the default.
      switch (status.hashCode()) {
        case -1281977283:
          if (!status.equals("failed")) {
            break;
          }

          res = R.string.ui8_sync_failed;
          break;
        case -887493510:
          if (!status.equals("synced")) {
            break;
          }

          res = R.string.ui8_synchronized;
          break;
        case -682587753:
          if (!status.equals("pending")) {
            break;
          }

          res = R.string.ui8_pending_device_wake_up;
          break;
      }
    }

    return res;
  }
}
