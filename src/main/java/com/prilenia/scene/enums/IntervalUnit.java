/*
 * Units for a schedule interval, each tied to a one-letter suffix and a string resource for its
 * label.
 */
package com.prilenia.scene.enums;

import com.homeautomation.signature.R;

public enum IntervalUnit {
    SECONDS("s", R.string.ui7_create_scene_schedule_interval_occurence_seconds),
    MINUTES("m", R.string.ui7_create_scene_schedule_interval_occurence_minutes),
    HOURS("h", R.string.ui7_create_scene_schedule_interval_occurence_hours),
    DAYS("d", R.string.ui7_create_scene_schedule_interval_occurence_days);

    private final String suffix;
    private final int labelResId;

    IntervalUnit(String suffix, int labelResId) {
        this.suffix = suffix;
        this.labelResId = labelResId;
    }

    /**
     * Matches the suffix ignoring case, so "H" and "h" both give HOURS. An unknown or null suffix
     * returns null instead of throwing.
     */
    public static IntervalUnit fromSuffix(String suffix) {
        for (IntervalUnit unit : values()) {
            if (unit.suffix.equalsIgnoreCase(suffix)) {
                return unit;
            }
        }
        return null;
    }

    public int getLabelResId() {
        return labelResId;
    }

    public String getSuffix() {
        return suffix;
    }
}
