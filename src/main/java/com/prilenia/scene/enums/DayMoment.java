/*
 * Moments of the day a schedule can use, each with an integer value and a string resource for its
 * label.
 */
package com.prilenia.scene.enums;

import com.homeautomation.signature.R;

public enum DayMoment {
    /**
     * Values run from 0 to 6 in declaration order, so getValue matches ordinal() only while that
     * order is kept.
     */
    AT_TIME_OF_DAY(0, R.string.ui7_schedule_day_moment_exact_time),
    SUNRISE(1, R.string.ui7_schedule_day_moment_sunrise),
    BEFORE_SUNRISE(2, R.string.ui7_schedule_day_moment_before_sunrise),
    AFTER_SUNRISE(3, R.string.ui7_schedule_day_moment_after_sunrise),
    SUNSET(4, R.string.ui7_schedule_day_moment_sunset),
    BEFORE_SUNSET(5, R.string.ui7_schedule_day_moment_before_sunset),
    AFTER_SUNSET(6, R.string.ui7_schedule_day_moment_after_sunset);

    private final int value;
    private final int labelResId;

    DayMoment(int value, int labelResId) {
        this.value = value;
        this.labelResId = labelResId;
    }

    public int getLabelResId() {
        return labelResId;
    }

    public int getValue() {
        return value;
    }
}
