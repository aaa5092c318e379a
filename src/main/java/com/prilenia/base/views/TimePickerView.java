package com.prilenia.base.views;

import android.app.TimePickerDialog;
import android.content.Context;
import android.util.Pair;
import android.widget.TimePicker;

/**
 * The platform time picker dialog that remembers the time shown, can hold an earliest time the
 * user may pick, and carries a pair of seconds values for the screen that opened it.
 */
public class TimePickerView extends TimePickerDialog {

    private int currentHour;
    private int currentMinute;
    private Integer minHour;
    private Integer minMinute;
    private Pair<Integer, Integer> seconds = new Pair<>(0, 0);

    public TimePickerView(Context context, OnTimeSetListener listener, int hourOfDay, int minute, boolean is24HourView) {
        super(context, listener, hourOfDay, minute, is24HourView);
        this.currentHour = hourOfDay;
        this.currentMinute = minute;
    }

    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        // A time before the earliest allowed one is moved back to it.
        if (minHour != null && minMinute != null
                && (hourOfDay < minHour || (hourOfDay == minHour && minute < minMinute))) {
            hourOfDay = minHour;
            minute = minMinute;
            updateTime(hourOfDay, minute);
        }
        currentHour = hourOfDay;
        currentMinute = minute;
        super.onTimeChanged(view, hourOfDay, minute);
    }

    public void setMinTime(int hourOfDay, int minute) {
        this.minHour = hourOfDay;
        this.minMinute = minute;
        if (currentHour < hourOfDay || (currentHour == hourOfDay && currentMinute < minute)) {
            currentHour = hourOfDay;
            currentMinute = minute;
            updateTime(hourOfDay, minute);
        }
    }

    public Pair<Integer, Integer> getMinTime() {
        return new Pair<>(minHour, minMinute);
    }

    public Pair<Integer, Integer> getCurrentTime() {
        return new Pair<>(currentHour, currentMinute);
    }

    public Pair<Integer, Integer> getSelectedTime() {
        return getCurrentTime();
    }

    public void setSeconds(int first, int second) {
        this.seconds = new Pair<>(first, second);
    }

    public Pair<Integer, Integer> getSeconds() {
        return seconds;
    }
}
