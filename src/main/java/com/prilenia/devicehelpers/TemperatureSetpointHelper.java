package com.prilenia.devicehelpers;

import com.homeautomation.signature.R;
import com.prilenia.application.HomeAutomationApplication;
import com.prilenia.core.DataCoreManager;
import com.prilenia.util2.NumberUtils;
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDeviceState;

import java.util.Map;

public final class TemperatureSetpointHelper
{
  /**
   * Defaults to 20, or 68 in Fahrenheit. The device's SetpointMin replaces it when present, with
   * the unit default passed as the parse fallback.
   */
  public static double getSetpointDefault(Map<String, Map<String, HttpDeviceState>> paramMap)
  {
    double d1 = 20.0D;
    if (isFahrenheit(paramMap, DataCoreManager.IS_FAHRENHEIT)) {
      d1 = 68.0D;
    }
    double d2 = d1;
    Map<String, HttpDeviceState> localMap = paramMap.get("urn:micasaverde-com:serviceId:VeraConnectWWN1");
    if ((localMap != null) && (localMap.containsKey("SetpointMin"))) {
      d2 = NumberUtils.parseDouble(localMap.get("SetpointMin").value, d1);
    }
    return d2;
  }
  
  /**
   * A device TemperatureFormat overrides the global flag; it is compared case-insensitively with
   * the localized "fahrenheit" string. The map must not be null.
   */
  private static boolean isFahrenheit(Map<String, Map<String, HttpDeviceState>> paramMap, boolean paramBoolean)
  {
    boolean bool2 = paramBoolean;
    Map<String, HttpDeviceState> localMap = paramMap.get("urn:micasaverde-com:serviceId:VeraConnectWWN1");
    if ((localMap != null) && (localMap.containsKey("TemperatureFormat"))) {
      bool2 = HomeAutomationApplication.application.getString(R.string.fahrenheit).equalsIgnoreCase(localMap.get("TemperatureFormat").value);
    }
    return bool2;
  }
}
