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
  /**
   * Matches CurrentPointMode case-insensitively against each ScheduleMode value and falls back to
   * OFF. The map must not be null.
   */
  public static ScheduleMode getThermostatMode(Map<String, Map<String, HttpDeviceState>> paramMap)
  {
    if (paramMap.containsKey("urn:orangelabs-com:NetatmoThermostat:Control1"))
    {
      Map<String, HttpDeviceState> localMap = paramMap.get("urn:orangelabs-com:NetatmoThermostat:Control1");
      if (localMap.containsKey("CurrentPointMode"))
      {
        String str = localMap.get("CurrentPointMode").value;
        ScheduleMode[] arrayOfScheduleMode = ScheduleMode.values();
        int j = arrayOfScheduleMode.length;
        int i = 0;
        while (i < j)
        {
          ScheduleMode localScheduleMode = arrayOfScheduleMode[i];
          if (str.equalsIgnoreCase(localScheduleMode.getValue())) {
            return localScheduleMode;
          }
          i += 1;
        }
      }
    }
    return ScheduleMode.OFF;
  }
  
  /**
   * Returns an end time in epoch seconds. The server clock is shifted by the account time zone
   * offset, and three hours are added as the default.
   */
  public static long getSetpointEndTime(JSONObject paramJSONObject)
  {
    Calendar localCalendar = Calendar.getInstance();
    localCalendar.setTimeZone(TimeZone.getTimeZone("UTC"));
    localCalendar.setTime(AppUtils.addHours(ServerClock.getServerTimeSeconds() * 1000L, AccountDevicesSource.getTimeZoneOffset()));
    // Fallback end time: three hours (10800 s) from now
    long l2 = localCalendar.getTimeInMillis() / 1000L + 10800L;
    if (paramJSONObject != null) {
      try
      {
        // JSON errors are logged and the default end time is returned.
        if ((paramJSONObject.has("setpoint")) && (paramJSONObject.getJSONObject("setpoint") != null))
        {
          JSONObject localJSONObject = paramJSONObject.getJSONObject("setpoint");
          if (localJSONObject.has("setpoint_endtime"))
          {
            long l1 = localJSONObject.getLong("setpoint_endtime");
            // A zero or negative end time falls back to the default.
            return l1 > 0L ? l1 : l2;
          }
        }
      }
      catch (JSONException localJSONException)
      {
        Timber.e(localJSONException);
      }
    }
    return l2;
  }
}
