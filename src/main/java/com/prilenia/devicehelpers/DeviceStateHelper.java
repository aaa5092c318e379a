/*
 * Turns device state values and service-to-variable state maps into ints and display labels.
 * toBinaryState and resolveSwitchState share one parse, in which isParsableInRadix decides between
 * the numeric path and the keyword path.
 */
package com.prilenia.devicehelpers;

import android.content.Context;
import android.text.TextUtils;

import com.prilenia.R;
import com.prilenia.helpers.AppUtils;
import com.prilenia.devices.components.DeviceSwitchComponent;
import com.lordemex.data.service.mios.models.Text;
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDeviceState;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.DeviceControlState;

import java.util.Map;

public final class DeviceStateHelper
{
  /**
   * Text from the first dot onward is dropped, then decimal digits parse as an int: "1.0" gives 1
   * and "50.5" gives 50. Otherwise, "off" or "barrier_closed" anywhere gives 0, checked before
   * "on" or "barrier_opened", which gives 1; anything else gives 0. A null state reaches
   * isParsableInRadix unguarded, and digits beyond int range make Integer.valueOf throw.
   */
  public static int toBinaryState(String deviceState)
  {
    if ((deviceState != null) && (deviceState.contains("."))) {
      deviceState = deviceState.substring(0, deviceState.indexOf("."));
    }
    if (isParsableInRadix(deviceState, 10)) {
      return Integer.valueOf(deviceState).intValue();
    }
    String lowerState = deviceState.toLowerCase();
    if ((!lowerState.contains("off")) && (!lowerState.contains("barrier_closed")))
    {
      if ((!lowerState.contains("on")) && (!lowerState.contains("barrier_opened"))) {
        return 0;
      }
      return 1;
    }
    return 0;
  }
  
  public static int getBatteryLevel(Map<String, Map<String, HttpDeviceState>> deviceStates)
  {
    // Returns -1 when the map, the HaDevice1 service or its BatteryLevel entry is missing or the
    // value is empty, 0 when the value does not parse as an int, and otherwise the parsed level.
    if ((deviceStates != null) && (deviceStates.containsKey("urn:micasaverde-com:serviceId:HaDevice1")))
    {
      Map<String, HttpDeviceState> haDeviceStates = deviceStates.get("urn:micasaverde-com:serviceId:HaDevice1");
      if ((haDeviceStates != null) && (haDeviceStates.containsKey("BatteryLevel")))
      {
        String batteryLevel = haDeviceStates.get("BatteryLevel").value;
        if ((batteryLevel != null) && (batteryLevel.length() > 0)) {
          try
          {
            return Integer.parseInt(batteryLevel);
          }
          catch (Exception e)
          {
            return 0;
          }
        }
      }
    }
    return -1;
  }
  
  public static String getStateLabel(DeviceControlState controlState, Context context)
  {
    if ((controlState != null) && (controlState.label != null))
    {
      Text label = controlState.label;
      String text = label.text;
      // A non-empty langTag is looked up as a string resource name; the localized text wins when
      // found, otherwise the label's raw text is returned.
      if (!TextUtils.isEmpty(label.langTag))
      {
        int resId = AppUtils.getResourceId(label.langTag, R.string.class);
        if (resId > 0) {
          return context.getString(resId);
        }
      }
      return text;
    }
    return null;
  }
  
  /**
   * Accepts an optional leading minus followed by at least one digit: "" and "-" are false, "-12"
   * is true and "+5" is false.
   */
  private static boolean isParsableInRadix(String value, int radix)
  {
    if (value.isEmpty()) {
      return false;
    }
    int i = 0;
    while (i < value.length())
    {
      if ((i != 0) || (value.charAt(i) != '-'))
      {
        if (Character.digit(value.charAt(i), radix) < 0) {
          return false;
        }
      }
      else if (value.length() == 1) {
        return false;
      }
      i += 1;
    }
    return true;
  }
  
  public static int resolveSwitchState(DeviceSwitchComponent component, String state)
  {
    // For that device type, "Auto" maps to 1 and "Stop" to 0, case-insensitively; other values and
    // other devices go through toBinaryState.
    if (component.getDevice().getDevice().deviceType.equalsIgnoreCase("urn:schemas-micasaverde-com:device:SamsungAppliances_RVC:1"))
    {
      if (state.equalsIgnoreCase("Auto")) {
        return 1;
      }
      if (state.equalsIgnoreCase("Stop")) {
        return 0;
      }
    }
    return toBinaryState(state);
  }
  
  public static Boolean hasPrefix343(String value)
  {
    if (value == null) {
      return Boolean.valueOf(false);
    }
    // Non-null values shorter than three characters make substring throw
    // StringIndexOutOfBoundsException.
    return Boolean.valueOf("343".equals(value.substring(0, 3)));
  }
}
