/*
 * Turns one Timer into a readable schedule sentence built from string resources. getScheduleText
 * maps the timer's type to a ScheduleType, splits the daily category into DAILY or WEEKLY, and
 * calls one format method, then replaces "00:00:00" with "12:00:00" in the result. The daily,
 * weekly and monthly paths share formatTime, which sets the hasPositiveDigit field as a side
 * effect. formatEveryDay and formatWeekly read that field right after calling formatTime, so the
 * call must come first. An instance holds one timer and can be asked for its text repeatedly.
 */
package com.prilenia.devices.updates;

import android.content.Context;
import android.text.TextUtils;

import com.homeautomation.signature.R;
import com.prilenia.scene.enums.IntervalUnit;
import com.prilenia.scene.enums.ScheduleType;
import com.prilenia.util2.DateFormats;
import com.prilenia.util2.NumberUtils;
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.Timer;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import timber.log.Timber;

public class TimerScheduleFormatter {
    private Context context;
    private Timer timer;
    /**
     * True when the last formatted sunrise/sunset offset had a nonzero digit; formatTime resets it
     * to false and, within formatTime, sets it again only for signed offsets.
     */
    private boolean hasPositiveDigit;

    public TimerScheduleFormatter(Context context, Timer timer) {
        this.context = context;
        this.timer = timer;
    }

    /**
     * Handles two kinds of time. A time ending in R or T may carry a + or - offset and becomes an
     * hours/minutes phrase plus a sunrise or sunset resource. Anything else is parsed as a 24-hour
     * clock time and formatted again.
     */
    private String formatTime(Timer timer) {
        hasPositiveDigit = false;

        String time = timer.getTime() == null ? "" : timer.getTime();
        String timeMoment = null;

        // after sunrise/sunset R, T
        if (time.startsWith("+") && time.endsWith("R")) {
            // In all four signed branches, an offset whose digits are all zero, such as
            // "+00:00:00R", falls back to plain sunrise or sunset wording.
            if(checkPositiveDigit(time)) {
                timeMoment = context.getString(R.string.ui7_schedule_day_moment_after_sunrise);
            } else {
                timeMoment = context.getString(R.string.ui7_schedule_day_moment_sunrise);
            }
        } else if (time.startsWith("-") && time.endsWith("R")) {
            if(checkPositiveDigit(time)) {
                timeMoment = context.getString(R.string.ui7_schedule_day_moment_before_sunrise);
            } else {
                timeMoment = context.getString(R.string.ui7_schedule_day_moment_sunrise);
            }
        } else if (time.startsWith("+") && time.endsWith("T")) {
            if(checkPositiveDigit(time)) {
                timeMoment = context.getString(R.string.ui7_schedule_day_moment_after_sunset);
            } else {
                timeMoment = context.getString(R.string.ui7_schedule_day_moment_sunset);
            }
        } else if (time.startsWith("-") && time.endsWith("T")) {
            if(checkPositiveDigit(time)) {
                timeMoment = context.getString(R.string.ui7_schedule_day_moment_before_sunset);
            } else {
                timeMoment = context.getString(R.string.ui7_schedule_day_moment_sunset);
            }
        }

        // Unsigned R or T times get plain wording, and hasPositiveDigit stays false for them.
        if (!time.startsWith("-") && !time.startsWith("+") && time.endsWith("R")) {
            timeMoment = context.getString(R.string.ui7_schedule_day_moment_sunrise);
        }
        if (!time.startsWith("-") && !time.startsWith("+") && time.endsWith("T")) {
            timeMoment = context.getString(R.string.ui7_schedule_day_moment_sunset);
        }

        if (time.startsWith("+") || time.startsWith("-")) {
            time = time.substring(1, time.length());
        }

        if (time.endsWith("R") || time.endsWith("T")) {
            // Drops the last four characters, the seconds field and the suffix: "+01:30:00R"
            // becomes "01:30:00R" once the sign is gone, then "01:30".
            time = time.substring(0, time.length() - 4);
        }

        String timeResult = "";
        if (timeMoment == null) {
            Calendar calendar = Calendar.getInstance();
            Date date = null;
            // Parses the original timer.getTime(), not the trimmed local copy.
            if (timer.getTime() != null) {
                try {
                    date = DateFormats.time24Hour.parse(timer.getTime());
                } catch (ParseException e) {
                    Timber.e(e);
                }
            }
            // A missing or unparseable time sets the calendar's hour to 1 with zero minutes and
            // seconds, so a clock time is still shown.
            if (date == null) {
                calendar.set(0, 0, 0, 1, 0, 0);
            } else {
                calendar.setTime(date);
            }
            timeResult = DateFormats.time24Hour.format(calendar.getTime());
        } else {
            String[] parts = time.split(":");
            int hourValue = 0;
            int minuteValue = 0;

            // A time without a colon leaves both values 0, so only a space and the day-moment text
            // remain.
            if (parts.length > 1) {
                hourValue = NumberUtils.parseInt(parts[0], 0);
                minuteValue = NumberUtils.parseInt(parts[1], 0);
            }

            // Zero parts are left out. "01:30" gives 1 with the hour abbreviation and a space,
            // then 30 with the minute abbreviation, then a space and the day-moment text. "00:15"
            // gives only the minutes part.
            if (hourValue > 0) {
                timeResult += String.format(Locale.getDefault(), "%d%s ", hourValue, context.getString(R.string.ui7_general_abbr_hour));
            }
            if (minuteValue > 0) {
                timeResult += String.format(Locale.getDefault(), "%d%s", minuteValue, context.getString(R.string.ui7_general_abbr_minute));
            }

            timeResult += " " + timeMoment;
        }

        return timeResult;
    }

    /**
     * Plain substring replace over the whole sentence, so any "00:00:00" in it is shown as
     * "12:00:00".
     */
    private String normalizeMidnight(String text) {
        return text.replace("00:00:00", "12:00:00");
    }

    /**
     * Reads hasPositiveDigit only after formatTime has set it. A clock time or a zero offset takes
     * the every_day_at resource, and a nonzero sunrise/sunset offset takes the every_day one.
     */
    private String formatEveryDay() {
        String time = formatTime(timer);

        if (!hasPositiveDigit) {
            return String.format("%s %s", context.getString(R.string.ui7_create_scene_schedule_every_day_at), time);
        } else {
            return String.format("%s %s", context.getString(R.string.ui7_create_scene_schedule_every_day), time);
        }
    }

    private String formatInterval() {
        String valueText = "";
        String timeCategory = "";
        // The last character of the interval is its unit suffix, and the rest, with spaces
        // removed, is the count. "15" followed by one suffix character gives the count "15". A
        // null or empty interval leaves both empty.
        if (!TextUtils.isEmpty(timer.getInterval())) {
            final int endIndex = timer.getInterval().length() - 1;
            valueText = timer.getInterval().substring(0, endIndex).replace(" ", "");
            timeCategory = timer.getInterval().substring(endIndex);
        }
        String occurrences = null;
        IntervalUnit selectedUnit = IntervalUnit.MINUTES;
        // Suffixes compare case-insensitively; when none matches, the unit stays MINUTES.
        for (IntervalUnit option : IntervalUnit.values()) {
            if (option.getSuffix().equalsIgnoreCase(timeCategory)) {
                selectedUnit = option;
                break;
            }
        }

        // A unit outside these four cases leaves the result null.
        switch (selectedUnit) {
            case DAYS:
                occurrences = String.format("%s %s %s",
                        context.getString(R.string.ui7_create_scene_schedule_interval_every),
                        valueText,
                        context.getString(R.string.ui7_create_scene_schedule_interval_occurence_days));
                break;
            case HOURS:
                occurrences = String.format("%s %s %s",
                        context.getString(R.string.ui7_create_scene_schedule_interval_every),
                        valueText,
                        context.getString(R.string.ui7_create_scene_schedule_interval_occurence_hours));
                break;
            case MINUTES:
                occurrences = String.format("%s %s %s",
                        context.getString(R.string.ui7_create_scene_schedule_interval_every),
                        valueText,
                        context.getString(R.string.ui7_create_scene_schedule_interval_occurence_minutes));
                break;
            case SECONDS:
                occurrences = String.format("%s %s %s",
                        context.getString(R.string.ui7_create_scene_schedule_interval_every),
                        valueText,
                        context.getString(R.string.ui7_create_scene_schedule_interval_occurence_seconds));
                break;
        }
        return occurrences;
    }

    /**
     * The days-of-month string is inserted as stored; hasPositiveDigit is not read here, so
     * offsets and clock times share the same "at" wording.
     */
    private String formatMonthly() {
        return String.format("%s %s %s %s %s",
                context.getString(R.string.ui7_create_scene_schedule_on_the),
                timer.getDaysOfMonth(),
                context.getString(R.string.ui7_create_scene_schedule_day_of_month),
                context.getString(R.string.ui7_create_scene_schedule_interval_at),
                formatTime(timer));
    }

    private String formatOnce() {
        // Starts as the current moment, which is kept when absoluteTime is empty or fails to
        // parse.
        Date date = new Date();
        if (!TextUtils.isEmpty(timer.getAbsoluteTime())) {
            try {
                date = DateFormats.dateTimeMinutes.parse(timer.getAbsoluteTime());
            } catch (ParseException e) {
                Timber.e(e);
            }
        }

        String day = DateFormats.usDate.format(date);
        String time = DateFormats.time12Hour.format(date);

        return String.format("%s %s %s %s",
                context.getString(R.string.ui7_create_scene_schedule_on_the),
                day,
                context.getString(R.string.ui7_create_scene_schedule_interval_at),
                time);
    }

    private String formatWeekly() {

        // With no day list, the timer is treated as every day.
        if (timer.getDaysOfWeek() == null) {
            return formatEveryDay();
        }

        String[] daysOfWeek = timer.getDaysOfWeek().split(",");
        String time;

        // if every day is selected
        if (daysOfWeek.length == 7) {
            time = formatTime(timer);
            return String.format("%s %s", context.getString(hasPositiveDigit ? R.string.ui7_create_scene_schedule_every_day : R.string.ui7_create_scene_schedule_every_day_at), time);
        }

        String daysText = String.format("%s ", context.getString(R.string.ui7_create_scene_schedule_interval_every));

        for (String dayOfWeek : daysOfWeek) {
            // Day numbers run from 1 for Monday to 7 for Sunday. An unparseable entry counts as 1,
            // and numbers outside 1 to 7 add nothing. Example: "1,3,5" gives the every resource,
            // then the Monday, Wednesday and Friday names, each followed by ", ".
            switch (NumberUtils.parseInt(dayOfWeek, 1)) {
                case 1:
                    daysText += String.format("%s, ", context.getString(R.string.ui7_day_long_monday));
                    break;
                case 2:
                    daysText += String.format("%s, ", context.getString(R.string.ui7_day_long_tuesday));
                    break;
                case 3:
                    daysText += String.format("%s, ", context.getString(R.string.ui7_day_long_wednesday));
                    break;
                case 4:
                    daysText += String.format("%s, ", context.getString(R.string.ui7_day_long_thursday));
                    break;
                case 5:
                    daysText += String.format("%s, ", context.getString(R.string.ui7_day_long_friday));
                    break;
                case 6:
                    daysText += String.format("%s, ", context.getString(R.string.ui7_day_long_saturday));
                    break;
                case 7:
                    daysText += String.format("%s, ", context.getString(R.string.ui7_day_long_sunday));
                    break;
            }
        }

        // Removes the separator after the last day name.
        if (daysText.endsWith(", ")) {
            daysText = daysText.substring(0, daysText.length() - 2);
        }

        time = formatTime(timer);
        // Unlike the seven-day case, weekly text always uses the "at" resource, whatever
        // hasPositiveDigit holds.
        daysText += String.format(" %s %s", context.getString(R.string.ui7_create_scene_schedule_interval_at), time);

        return daysText;
    }

    public String getScheduleText() {
        ScheduleType type = ScheduleType.INTERVAL;
        // A null or unmatched type falls back to INTERVAL.
        for (ScheduleType option : ScheduleType.values()) {
            if (timer.getType() != null && option.getCategory() == timer.getType()) {
                type = option;
                break;
            }
        }

        // Any type that shares DAILY's category becomes DAILY only for the exact string
        // "1,2,3,4,5,6,7". Another order, such as "7,1,2,3,4,5,6", becomes WEEKLY, where the
        // seven-entry check in formatWeekly still yields every-day text.
        if (type.getCategory() == ScheduleType.DAILY.getCategory()) {
            if (TextUtils.equals(timer.getDaysOfWeek(), "1,2,3,4,5,6,7")) {
                type = ScheduleType.DAILY;
            } else {
                type = ScheduleType.WEEKLY;
            }
        }

        String scheduleText = "";
        // A type with no case here yields an empty string.
        switch (type) {
            case INTERVAL:
                scheduleText = formatInterval();
                break;
            case DAILY:
                scheduleText = formatEveryDay();
                break;
            case WEEKLY:
                scheduleText = formatWeekly();
                break;
            case MONTHLY:
                scheduleText = formatMonthly();
                break;
            case ONCE:
                scheduleText = formatOnce();
                break;
        }
        return normalizeMidnight(scheduleText);
    }

    /**
     * Scans characters in order and sets hasPositiveDigit at each digit, returning true at the
     * first nonzero one. "+00:15:00R" returns true at the 1, while "+00:00:00R" sets the flag
     * false at each zero and returns false. A string with no digits leaves the flag unchanged.
     * Because the method is public, an outside call also changes the flag.
     */
    public final boolean checkPositiveDigit(String timeText) {
        if (timeText != null && !timeText.isEmpty()) {
            String digit;

            for (char element : timeText.toCharArray()) {
                if (Character.isDigit(element)) {
                    digit = Character.toString(element);
                    if (!TextUtils.isEmpty(digit)) {
                        this.hasPositiveDigit = Integer.valueOf(digit).intValue() > 0;
                        if (this.hasPositiveDigit) {
                            return this.hasPositiveDigit;
                        }
                    }
                }
            }
        }

        return false;
    }
}
