/*
 * Schedule modes, each paired with a short string returned by getValue; for example, MANUAL gives
 * "manual" and HORSE_GEL gives "hg".
 */
package com.prilenia.modes;

public enum ScheduleMode {

    AWAY("away"),
    HORSE_GEL("hg"),
    PROGRAM("program"),
    MANUAL("manual"),
    MAX("max"),
    OFF("off"),
    CUSTOM_SCHEDULE("custom");

    private String value;

    ScheduleMode(String v) {
        this.value = v;
    }

    public String getValue() {
        return value;
    }
}
