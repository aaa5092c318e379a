/*
 * Picks a default thermostat setpoint from a device's state map: the device's SetpointMin value
 * when present, else 20 or 68 depending on whether Fahrenheit is in use. Both lookups read the
 * same service entry, and deviceStates must be non-null because it is read without a check.
 */
package com.prilenia.devicehelpers;

import com.homeautomation.signature.R;
import com.prilenia.application.HomeAutomationApplication;
import com.prilenia.core.DataCoreManager;
import com.prilenia.util2.NumberUtils;
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDeviceState;

import java.util.Map;

public final class TemperatureSetpointHelper
{
  public static double getSetpointDefault(Map<String, Map<String, HttpDeviceState>> deviceStates)
  {
    double unitDefault = 20.0D;
    // Fahrenheit is decided by matching the device's TemperatureFormat case-insensitively against
    // the app's fahrenheit string, falling back to DataCoreManager.IS_FAHRENHEIT when that state
    // is absent.
    if (isFahrenheit(deviceStates, DataCoreManager.IS_FAHRENHEIT)) {
      unitDefault = 68.0D;
    }
    double setpointDefault = unitDefault;
    Map<String, HttpDeviceState> connectStates = deviceStates.get("urn:micasaverde-com:serviceId:VeraConnectWWN1");
    if ((connectStates != null) && (connectStates.containsKey("SetpointMin"))) {
      // SetpointMin is parsed by NumberUtils.parseDouble, with the unit default passed as its
      // second argument.
      setpointDefault = NumberUtils.parseDouble(connectStates.get("SetpointMin").value, unitDefault);
    }
    return setpointDefault;
  }
  
  private static boolean isFahrenheit(Map<String, Map<String, HttpDeviceState>> deviceStates, boolean defaultFahrenheit)
  {
    boolean fahrenheit = defaultFahrenheit;
    Map<String, HttpDeviceState> connectStates = deviceStates.get("urn:micasaverde-com:serviceId:VeraConnectWWN1");
    if ((connectStates != null) && (connectStates.containsKey("TemperatureFormat"))) {
      fahrenheit = HomeAutomationApplication.application.getString(R.string.fahrenheit).equalsIgnoreCase(connectStates.get("TemperatureFormat").value);
    }
    return fahrenheit;
  }
}
