/*
 * Shared, preconfigured SimpleDateFormat patterns plus a key-value formatter. The locale is read
 * once via Locale.getDefault when the class loads, so later locale changes do not reach these
 * formatters; SimpleDateFormat keeps mutable state, so one instance must not be used by two
 * threads at once.
 */
package com.prilenia.util2;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class DateFormats {
    /**
     * A single s leaves seconds unpadded, so 7 seconds prints as "7" rather than "07";
     * timeWithSeconds below does the same.
     */
    public static final SimpleDateFormat dateTimeSecondsShort =
        new SimpleDateFormat("yyyy-MM-dd HH:mm:s", Locale.getDefault());

    public static final SimpleDateFormat dateTimeMinutes =
        new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    public static final SimpleDateFormat time12Hour =
        new SimpleDateFormat("hh:mm aa", Locale.getDefault());
    public static final SimpleDateFormat time24Hour =
        new SimpleDateFormat("HH:mm", Locale.getDefault());
    public static final SimpleDateFormat time24HourShort =
        new SimpleDateFormat("H:mm", Locale.getDefault());
    public static final SimpleDateFormat timeWithSeconds =
        new SimpleDateFormat("H:mm:s", Locale.getDefault());
    /**
     * The hour is unpadded and minutes and seconds are padded: one in the morning is "1:00:00".
     */
    public static final SimpleDateFormat time24HourNoPad =
        new SimpleDateFormat("H:mm:ss", Locale.getDefault());
    /**
     * Month and day are unpadded here, so month 3 and day 5 print as "3" and "5" without leading
     * zeros.
     */
    public static final SimpleDateFormat isoDate =
        new SimpleDateFormat("yyyy-M-d", Locale.getDefault());
    public static final SimpleDateFormat usDate =
        new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
    public static final SimpleDateFormat dateTimeFull =
        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    public static final SimpleDateFormat monthDayTime =
        new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
    public static final SimpleDateFormat isoDateTimeEnglish =
        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

    static {
        // constructed but never stored
        new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
    }

    /**
     * For example ("Mode", "Home") gives "Mode: Home"; a null argument prints as "null".
     */
    public static String formatKeyValue(String key, String value) {
        return String.format("%s: %s", key, value);
    }
}
