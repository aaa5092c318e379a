/*
 * Turns a thermostat's ModeSetting state into a set of ThermostatState objects, one per
 * ";"-separated entry. First, readSetpointLimits fills the static step, min, max and name fields
 * from the device. Each entry is then parsed for its mode code and setpoints, and the shared
 * limits are copied onto every result. The static fields link the helpers, so readSetpointLimits
 * must run before any code that falls back to setpointMin. They keep their values between calls,
 * so a limit the device does not report keeps the value from the previous call.
 */
package com.prilenia.modes.builder;

import com.prilenia.application.HomeAutomationApplication;
import com.prilenia.devicehelpers.DeviceStatusFormatter;
import com.prilenia.devicehelpers.TemperatureSetpointHelper;
import com.prilenia.modes.model.ThermostatMode;
import com.prilenia.modes.state.ThermostatState;
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDevice;
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDeviceState;
import com.lordemex.data.utils.ParseUtils;

import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import timber.log.Timber;

public class ModeSettingParser {
  private static double setpointMax;
  private static double setpointMin;
  private static double setpointStep;
  private static String modeName = "";


  /**
   * Tries an integer parse first, so "2" gives 2.0. A value such as "0.5" fails that parse and
   * goes to ParseUtils.safeParseDouble with the default. Any other exception is logged and gives
   * the default.
   */
  private static double parseOrDefault(final String value, double defaultValue) {
    double result;
    try {
      final int intValue = Integer.valueOf(value);
      result = intValue;
    } catch (final NumberFormatException ignored) {
      result = ParseUtils.safeParseDouble(value, defaultValue);
    } catch (final Exception e) {
      result = defaultValue;
      Timber.e(e);
    }
    return result;
  }

  /**
   * ModeSetting is a ";"-separated list of "prefix:code,heat,cool" entries. Ids count from 1 in
   * list order, the house mode numbers the entries are written for (1 home to 4 vacation). With
   * no ModeSetting the result is an empty set.
   */
  public static Set<ThermostatState> parseModes(HttpDevice device, boolean setAsDefaultSetpoint) {
    // A HashSet does not keep entry order; the ids set below hold the position of each entry.
    final Set<ThermostatState> settings = new HashSet<>();
    final Map<String, Map<String, HttpDeviceState>> deviceState = device.states;
    final Map<String, HttpDeviceState> haDevice = deviceState.get("urn:micasaverde-com:serviceId:HaDevice1");
    // Without the HaDevice service or its ModeSetting key, the result is empty and the static
    // limits are left unchanged.
    if (haDevice != null && haDevice.containsKey("ModeSetting")) {
      final String modeString = haDevice.get("ModeSetting").value;
      // This must run before the loop, because parseAutoTemperature and applySetpoints fall back
      // to setpointMin, and every setting copies the limit fields.
      readSetpointLimits(deviceState);
      String remainingModeString = modeString;
      int id = 1;
      while (remainingModeString.length() > 0) {
        final String modeInfo;

        // Splits off the text before the first ";". For example, "p:a,20;p:b,24" gives "p:a,20"
        // now, then "p:b,24" on the next pass through the else branch.
        if (remainingModeString.contains(";")) {
          //Take one mode info from string:
          modeInfo = remainingModeString.substring(0, remainingModeString.indexOf(";"));

          //The rest of modes info:
          remainingModeString = remainingModeString.replace(modeInfo + ";", "");

        } else { //Last value from modes OR single value.
          modeInfo = remainingModeString;
          remainingModeString = "";
        }
        final ThermostatState setting = new ThermostatState();
        // Ids go up by one for every entry, even when its mode is not recognised and becomes
        // MODE_UNCHANGED.
        setting.setId(id++);
        final ThermostatMode mode = parseMode(modeInfo);
        setting.setMode(mode);
        // ECO takes its heat and cool values from the device's AllSetpoints, not from the entry.
        // If AllSetpoints is missing or has no comma, no setpoints are set here.
        if (setting.getMode() == ThermostatMode.MODE_ECO) {
          applySetpoints(setting, deviceState);
        } else {
          // Heat comes from the second field, or from the device default when that field is
          // missing. Cool comes from the third field only in AUTO; every other mode gets
          // setpointMin. For example, "p:x,21,25" gives heat 21 and cool 25 in AUTO, but heat 21
          // and cool setpointMin in HEAT.
          setting.setHeatSetPoint(parseSetpoint(modeInfo, TemperatureSetpointHelper.getSetpointDefault(deviceState)));
          setting.setCoolSetPoint(setting.getMode() == ThermostatMode.MODE_AUTO ? parseAutoTemperature(modeInfo) : setpointMin);
        }
        setting.setName(modeName);
        setting.setAutoSetPoint(setpointStep);
        setting.setMaxSetPoint(setpointMax);
        setting.setMinSetPoint(setpointMin);
        settings.add(setting);
      }
    }
    return settings;
  }

  /**
   * Reads the text after the second comma. For example, "p:x,21,25" gives "21,25", then "25", then
   * 25.0. With fewer than two commas, or text that does not parse (such as "25,9"), the result is
   * setpointMin; a parse failure is also logged.
   */
  private static double parseAutoTemperature(String modeInfo) {
    Double temp = setpointMin;
    if (modeInfo.length() > 0 && modeInfo.contains(",")) {
      /* Get the part of string with auto temperature = remove mode and heat set point.*/
      final String autoSetpoint = modeInfo.substring(modeInfo.indexOf(",") + 1, modeInfo.length());
      if (autoSetpoint.length() > 0 && autoSetpoint.contains(",")) {
        final String autoTemperatureString = autoSetpoint.substring(autoSetpoint.indexOf(",") + 1, autoSetpoint.length());
        try {
          temp = Double.parseDouble(autoTemperatureString);
        } catch (final NumberFormatException e) {
          Timber.e(String.format(Locale.getDefault(), "Wrong temperature format: %s ", autoTemperatureString));
        }
      }
    }
    return temp;
  }

  /**
   * The code is the text between the first ":" and the first ",", or the end of the string. It is
   * matched case-insensitively against each constant in declaration order, and the first match
   * wins. An empty code matches a constant whose hvac code is empty, if there is one. No ":" or no
   * match gives MODE_UNCHANGED.
   */
  private static ThermostatMode parseMode(String modeString) {
    if (modeString.length() > 0 && modeString.contains(":")) {
      final String modeCode;
      final int start = modeString.indexOf(":");
      if (modeString.contains(",")) { //More data after:
        final int end = modeString.indexOf(",");
        modeCode = modeString.substring(start + 1, end);
      } else {
        modeCode = modeString.substring(start + 1, modeString.length());
      }
      for (final ThermostatMode m : ThermostatMode.values()) {
        if (m.getHvacCode().equalsIgnoreCase(modeCode)) {
          return m;
        }
      }
    }
    return ThermostatMode.MODE_UNCHANGED;
  }

  /**
   * Reads the text between the first and second commas, or to the end if there is no second comma.
   * For example, "p:x,21" gives 21.0. With "p:x" there is no comma, so the default is used. With
   * "p:x,,25" the field is empty, so the failure is logged and the default is used.
   */
  private static double parseSetpoint(String modeInfo, double defaultValue) {
    Double temp = defaultValue;
    if (modeInfo.length() > 0 && modeInfo.contains(",")) {
      final int start = modeInfo.indexOf(",") + 1;
      final String modeSetpoint = modeInfo.substring(start, modeInfo.length());
      String temperatureString = modeSetpoint;
      if (modeSetpoint.length() > 0 && modeSetpoint.contains(",")) {
        temperatureString = modeSetpoint.substring(0, modeSetpoint.indexOf(","));
      }
      try {
        temp = Double.parseDouble(temperatureString);
      } catch (final NumberFormatException e) {
        Timber.e(String.format(Locale.getDefault(), "Wrong temperature format: %s ", temperatureString));
      }
    }
    return temp;
  }

  /**
   * Reads the first two comma-separated fields of AllSetpoints. For example, "18,25,…" or "18,25"
   * gives heat 18 and cool 25. With no comma, the setting is left untouched.
   */
  private static void applySetpoints(final ThermostatState setting, final Map<String, Map<String, HttpDeviceState>> deviceState) {
    final Map<String, HttpDeviceState> temperatureSetpoint = deviceState.get("urn:upnp-org:serviceId:TemperatureSetpoint1");
    if (temperatureSetpoint != null && temperatureSetpoint.containsKey("AllSetpoints")) {
      final String savedSetpoints = temperatureSetpoint.get("AllSetpoints").value;
      if (savedSetpoints.length() > 0 && savedSetpoints.contains(",")) {
// Default heat set point
        final int comaPosition = savedSetpoints.indexOf(",");
        double heatValue = setpointMin;
        try {
          heatValue = Double.parseDouble(savedSetpoints.substring(0, comaPosition));
        } catch (final NumberFormatException e) {
          Timber.e(String.format(Locale.getDefault(), "Wrong temperature format: %s ", savedSetpoints));
        }
        // Default CoolSetpoint:
        final int nextComaPosition = savedSetpoints.substring(comaPosition + 1, savedSetpoints.length()).indexOf(",");
        double coolValue = setpointMin;
        try {
          // nextComaPosition is an index into the text after the first comma, so the end of the
          // field is comaPosition + 1 + nextComaPosition. For "18,25,30", the first comma is at 2
          // and "25,30" has its comma at 2, so the end is 5 and the field is "25".
          coolValue = Double.parseDouble(savedSetpoints.substring(comaPosition + 1, nextComaPosition < 0 ? savedSetpoints.length() : comaPosition + 1 + nextComaPosition));
        } catch (final NumberFormatException e) {
          Timber.e(String.format(Locale.getDefault(), "Wrong temperature format: %s ", savedSetpoints.substring(comaPosition + 1, savedSetpoints.length())));
        }
        setting.setHeatSetPoint(heatValue);
        setting.setCoolSetPoint(coolValue);
      }
    }
  }

  /**
   * The VeraConnectWWN1 service must be present, because its entries are iterated without a null
   * check. Keys match case-insensitively. The defaults 1, 0 and 100 apply only when a key is
   * present but its value fails to parse.
   */
  private static void readSetpointLimits(final Map<String, Map<String, HttpDeviceState>> entriesData) {
    final Map<String, HttpDeviceState> vwwn = entriesData.get("urn:micasaverde-com:serviceId:VeraConnectWWN1");
    for (final Map.Entry<String, HttpDeviceState> entry : vwwn.entrySet()) {
      final String key = entry.getKey();
      if (key.equalsIgnoreCase("SetpointStep")) {
        setpointStep = parseOrDefault(entry.getValue().value, 1d);
      } else if (key.equalsIgnoreCase("SetpointMin")) {
        setpointMin = parseOrDefault(entry.getValue().value, 0d);
      } else if (key.equalsIgnoreCase("SetpointMax")) {
        setpointMax = parseOrDefault(entry.getValue().value, 100d);
      }
    }
    // The name is built from the device's whole state map, using the application context, and is
    // later set on every parsed setting.
    modeName = DeviceStatusFormatter.temperatureLabelFromEntries(HomeAutomationApplication.application, entriesData);

  }
}
