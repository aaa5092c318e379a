/*
 * Maps the seven days of the week to a number from 1 (Monday) to 7 (Sunday) and to string
 * resources for a short and a long label. Callers turn a stored number back into a day through
 * fromDayNumber, which searches the constants instead of indexing into them, so the numbering need
 * not follow declaration order.
 */
package com.prilenia.uipro.scenes.editor.activation.schedule.summary;

import com.homeautomation.signature.R;

/**
 * Day of the week with its number and short and long name resources.
 */

public enum Weekday {
    MONDAY(1, R.string.ui7_day_short_monday, R.string.ui7_day_long_monday),
    TUESDAY(2, R.string.ui7_day_short_tuesday, R.string.ui7_day_long_tuesday),
    WEDNESDAY(3, R.string.ui7_day_short_wednesday, R.string.ui7_day_long_wednesday),
    THURSDAY(4, R.string.ui7_day_short_thursday, R.string.ui7_day_long_thursday),
    FRIDAY(5, R.string.ui7_day_short_friday, R.string.ui7_day_long_friday),
    SATURDAY(6, R.string.ui7_day_short_saturday, R.string.ui7_day_long_saturday),
    SUNDAY(7, R.string.ui7_day_short_sunday, R.string.ui7_day_long_sunday);

    /**
     * Holds the lookup that the static fromDayNumber hands its work to.
     */
    public static final Companion Companion = new Companion();

    private final int dayNumber;

    private final int longNameRes;
    private final int shortNameRes;

    /**
     * Arguments come short name first, then long name, while the fields are assigned long first;
     * keep callers in the parameter order.
     */
    Weekday(int dayNumber, int shortName, int longName) {
        this.dayNumber = dayNumber;
        this.longNameRes = longName;
        this.shortNameRes = shortName;
    }

    public final int getLongNameRes() {
        return longNameRes;
    }

    public final int getShortNameRes() {
        return shortNameRes;
    }

    public final int getDayNumber() {
        return dayNumber;
    }

    public static Weekday fromDayNumber(int dayNumber) {
        return Companion.fromDayNumber(dayNumber);
    }

    public static final class Companion {
        private Companion() {}

        // Falls back to SUNDAY when no day has the given number
        public final Weekday fromDayNumber(int dayNumber) {
            Weekday weekday;
            // Linear search over all seven constants, where the first with a matching number wins:
            // 3 gives WEDNESDAY, while 0 or 8 find nothing and leave weekday null.
            Weekday[] days = Weekday.values();
            int length = days.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    weekday = null;
                    break;
                }
                Weekday day = days[i];
                if (day.getDayNumber() == dayNumber) {
                    weekday = day;
                    break;
                }
                i++;
            }
            return weekday != null ? weekday : Weekday.SUNDAY;
        }

    }
}
