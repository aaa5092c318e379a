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
   * Returns the integer value for numeric states, not only 0 or 1, e.g. "75" gives 75. Anything
   * after the first dot is dropped first, so "1.0" gives 1 and "75.9" gives 75.
   */
  public static int toBinaryState(String deviceState)
  {
    if ((deviceState != null) && (deviceState.contains("."))) {
      deviceState = deviceState.substring(0, deviceState.indexOf("."));
    }
    if (isParsableInRadix(deviceState, 10)) {
      // Digits beyond the int range throw NumberFormatException here.
      return Integer.valueOf(deviceState).intValue();
    }
    String lowerState = deviceState.toLowerCase();
    // Off-words are tested before on-words, so text containing both, e.g. "on_off", gives 0; text
    // matching neither also gives 0.
    if ((!lowerState.contains("off")) && (!lowerState.contains("barrier_closed")))
    {
      if ((!lowerState.contains("on")) && (!lowerState.contains("barrier_opened"))) {
        return 0;
      }
      return 1;
    }
    return 0;
  }
  
  /**
   * Returns -1 when the service, the variable or its value is missing or empty, 0 when the value
   * does not parse, otherwise the parsed level.
   */
  public static int getBatteryLevel(Map<String, Map<String, HttpDeviceState>> paramMap)
  {
    if ((paramMap != null) && (paramMap.containsKey("urn:micasaverde-com:serviceId:HaDevice1")))
    {
      Map<String, HttpDeviceState> localMap = paramMap.get("urn:micasaverde-com:serviceId:HaDevice1");
      if ((localMap != null) && (localMap.containsKey("BatteryLevel")))
      {
        String str = localMap.get("BatteryLevel").value;
        if ((str != null) && (str.length() > 0)) {
          try
          {
            return Integer.parseInt(str);
          }
          catch (Exception localException)
          {
            return 0;
          }
        }
      }
    }
    return -1;
  }
  
  /**
   * A non-empty langTag naming an existing string resource wins over the raw text. An id of 0 or
   * less falls back to the text, and a missing label gives null.
   */
  public static String getStateLabel(DeviceControlState paramDeviceControlState, Context paramContext)
  {
    if ((paramDeviceControlState != null) && (paramDeviceControlState.label != null))
    {
      Text localText = paramDeviceControlState.label;
      String str = localText.text;
      if (!TextUtils.isEmpty(localText.langTag))
      {
        int i = AppUtils.getResourceId(localText.langTag, R.string.class);
        if (i > 0) {
          return paramContext.getString(i);
        }
      }
      return str;
    }
    return null;
  }
  
  /**
   * Accepts an optional leading minus followed only by digits valid in the radix. "" and "-" are
   * rejected, and there is no range check.
   */
  private static boolean isParsableInRadix(String paramString, int paramInt)
  {
    if (paramString.isEmpty()) {
      return false;
    }
    int i = 0;
    while (i < paramString.length())
    {
      if ((i != 0) || (paramString.charAt(i) != '-'))
      {
        if (Character.digit(paramString.charAt(i), paramInt) < 0) {
          return false;
        }
      }
      else if (paramString.length() == 1) {
        return false;
      }
      i += 1;
    }
    return true;
  }
  
  /**
   * For the one device type checked here, "Auto" counts as on and "Stop" as off. Other values, and
   * all other types, go through toBinaryState.
   */
  public static int resolveSwitchState(DeviceSwitchComponent paramDeviceSwitchComponent, String paramString)
  {
    if (paramDeviceSwitchComponent.getDevice().getDevice().deviceType.equalsIgnoreCase("urn:schemas-micasaverde-com:device:SamsungAppliances_RVC:1"))
    {
      if (paramString.equalsIgnoreCase("Auto")) {
        return 1;
      }
      if (paramString.equalsIgnoreCase("Stop")) {
        return 0;
      }
    }
    return toBinaryState(paramString);
  }
  
  /**
   * Null gives false; a non-null string must have at least three characters or substring throws
   * StringIndexOutOfBoundsException.
   */
  public static Boolean hasPrefix343(String paramString)
  {
    if (paramString == null) {
      return Boolean.valueOf(false);
    }
    return Boolean.valueOf("343".equals(paramString.substring(0, 3)));
  }
}
