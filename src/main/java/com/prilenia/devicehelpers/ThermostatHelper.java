/*
 * Reads thermostat settings from device data: the current schedule mode from a state map, and a
 * setpoint end time in seconds from a JSON payload. When the data is missing, each falls back to a
 * fixed value: OFF for the mode, and three hours past the shifted server clock for the end time.
 */
package com.prilenia.devicehelpers;

import com.prilenia.helpers.AppUtils;
import com.prilenia.modes.ScheduleMode;
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDeviceState;
import com.lordemex.domain.controller2.AccountDevicesSource;
import com.lordemex.domain.usecase.controller.status.ServerClock;

import java.util.Calendar;
import java.util.Map;
import java.util.TimeZone;

import timber.log.Timber;

import org.json.JSONException;
import org.json.JSONObject;

public class ThermostatHelper
{
  public static ScheduleMode getThermostatMode(Map<String, Map<String, HttpDeviceState>> stateVariables)
  {
    if (stateVariables.containsKey("urn:orangelabs-com:NetatmoThermostat:Control1"))
    {
      Map<String, HttpDeviceState> controlStates = stateVariables.get("urn:orangelabs-com:NetatmoThermostat:Control1");
      // The CurrentPointMode value is compared case-insensitively with each ScheduleMode's
      // getValue in declaration order, and the first match wins. An unknown value, or a missing
      // service or variable, gives OFF. stateVariables and the stored value must be non-null.
      if (controlStates.containsKey("CurrentPointMode"))
      {
        String pointMode = controlStates.get("CurrentPointMode").value;
        ScheduleMode[] modes = ScheduleMode.values();
        int modeCount = modes.length;
        int i = 0;
        while (i < modeCount)
        {
          ScheduleMode mode = modes[i];
          if (pointMode.equalsIgnoreCase(mode.getValue())) {
            return mode;
          }
          i += 1;
        }
      }
    }
    return ScheduleMode.OFF;
  }
  
  public static long getSetpointEndTime(JSONObject json)
  {
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeZone(TimeZone.getTimeZone("UTC"));
    // Server time in seconds is scaled to milliseconds and shifted by the account time-zone offset
    // through AppUtils.addHours; the result is divided back to seconds below.
    calendar.setTime(AppUtils.addHours(ServerClock.getServerTimeSeconds() * 1000L, AccountDevicesSource.getTimeZoneOffset()));
    // Fallback end time: three hours (10800 s) from now
    long defaultEndTime = calendar.getTimeInMillis() / 1000L + 10800L;
    if (json != null) {
      try
      {
        // A payload end time is used only when positive. Zero or negative values, missing keys, a
        // null json, or a JSONException (logged through Timber) all return the default.
        if ((json.has("setpoint")) && (json.getJSONObject("setpoint") != null))
        {
          JSONObject setpoint = json.getJSONObject("setpoint");
          if (setpoint.has("setpoint_endtime"))
          {
            long endTime = setpoint.getLong("setpoint_endtime");
            return endTime > 0L ? endTime : defaultEndTime;
          }
        }
      }
      catch (JSONException e)
      {
        Timber.e(e);
      }
    }
    return defaultEndTime;
  }
}
