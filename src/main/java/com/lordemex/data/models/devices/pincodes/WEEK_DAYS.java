package com.lordemex.data.models.devices.pincodes;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Days of a weekly pin code restriction. valueDay is the day's digit in a days code such as "135"
 * (1 = Monday ... 7 = Sunday); the hub names the days in lower case ("monday").
 */
public enum WEEK_DAYS {
    MONDAY('1'),
    TUESDAY('2'),
    WEDNESDAY('3'),
    THURSDAY('4'),
    FRIDAY('5'),
    SATURDAY('6'),
    SUNDAY('7');

    public final char valueDay;

    WEEK_DAYS(char valueDay) {
        this.valueDay = valueDay;
    }

    /**
     * The day with this digit, or null for any other character.
     */
    public static WEEK_DAYS setWeekDay(Character valueDay) {
        for (WEEK_DAYS day : values()) {
            if (valueDay != null && day.valueDay == valueDay) {
                return day;
            }
        }
        return null;
    }

    /**
     * The hub's day names for a days code: "135" gives [monday, wednesday, friday]. Characters that
     * name no day are skipped.
     */
    public static List<String> getListWeekDays(String weekDays) {
        List<String> names = new ArrayList<>();
        for (char c : weekDays.toCharArray()) {
            WEEK_DAYS day = setWeekDay(c);
            if (day != null) {
                names.add(day.name().toLowerCase(Locale.US));
            }
        }
        return names;
    }
}
