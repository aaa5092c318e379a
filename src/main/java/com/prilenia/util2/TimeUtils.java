/*
 * Maps day numbers to short localized day names and converts hours to milliseconds.
 */
package com.prilenia.util2;

import android.content.Context;

import com.homeautomation.signature.R;

public class TimeUtils {
  public static String getShortDayName(Context context, int day) {
    // 1 is Monday through 7 Sunday; any other value, such as 0 or 8, also yields Sunday's name.
    switch (day) {
      case 1:
        return context.getString(R.string.ui7_day_short_monday);
      case 2:
        return context.getString(R.string.ui7_day_short_tuesday);
      case 3:
        return context.getString(R.string.ui7_day_short_wednesday);
      case 4:
        return context.getString(R.string.ui7_day_short_thursday);
      case 5:
        return context.getString(R.string.ui7_day_short_friday);
      case 6:
        return context.getString(R.string.ui7_day_short_saturday);
      case 7:
        return context.getString(R.string.ui7_day_short_sunday);
      default:
        return context.getString(R.string.ui7_day_short_sunday);
    }
  }

  public static long hoursToMillis(int hours) {
    // The long literal makes the product long: 1000 hours gives 3,600,000,000, beyond int range.
    return hours * 3600000L;
  }
}
