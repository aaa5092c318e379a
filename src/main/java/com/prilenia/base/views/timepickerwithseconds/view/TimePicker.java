/*
 * Builds three NumberPicker wheels side by side: hour from 0 to 23, and minute and second from 0
 * to 59. Any change, whether by the user or a setter, goes through onTimeChanged, which reads all
 * three wheels and tells the listener. The 12 or 24 hour choice only swaps the formatter of the
 * hour wheel; the value it holds stays from 0 to 23.
 */
package com.prilenia.base.views.timepickerwithseconds.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Locale;

/**
 * A time picker with hours, minutes and seconds, each in its own wheel. The hour is kept 0 to 23;
 * without the 24 hour view the hour wheel shows it in 12 hour form with AM/PM.
 */
public class TimePicker extends LinearLayout {

    /**
     * The hour is given from 0 to 23, whatever form the wheel displays.
     */
    public interface OnTimeChangedListener {
        void onTimeChanged(TimePicker view, int hourOfDay, int minute, int seconds);
    }

    private final NumberPicker hourPicker;
    private final NumberPicker minutePicker;
    private final NumberPicker secondPicker;

    /**
     * Starts as true, so the constructor's call to updateHourFormat gives the hour wheel the
     * two-digit form.
     */
    private boolean is24HourView = true;
    private OnTimeChangedListener onTimeChangedListener;

    public TimePicker(Context context) {
        this(context, null);
    }

    public TimePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimePicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);

        // The wheels are added in this order, so they show left to right as hour, minute and
        // second.
        hourPicker = addPicker(context, 23);
        minutePicker = addPicker(context, 59);
        secondPicker = addPicker(context, 59);
        updateHourFormat();
    }

    private NumberPicker addPicker(Context context, int maxValue) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(0);
        picker.setMaxValue(maxValue);
        // Pads to two digits, so 5 shows as 05.
        picker.setFormatter(value -> String.format(Locale.getDefault(), "%02d", value));
        // Turning any one wheel reports the current values of all three.
        picker.setOnValueChangedListener((view, oldValue, newValue) -> onTimeChanged());
        addView(picker, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return picker;
    }

    private void updateHourFormat() {
        if (is24HourView) {
            hourPicker.setFormatter(value -> String.format(Locale.getDefault(), "%02d", value));
        } else {
            // 0 shows as 12 AM, 13 as 1 PM.
            hourPicker.setFormatter(value -> String.format(Locale.getDefault(), "%d %s",
                    value % 12 == 0 ? 12 : value % 12, value < 12 ? "AM" : "PM"));
        }
        // Redraws the wheel so that its labels use the new formatter.
        hourPicker.invalidate();
    }

    private void onTimeChanged() {
        if (onTimeChangedListener != null) {
            onTimeChangedListener.onTimeChanged(this, getCurrentHour(), getCurrentMinute(), getCurrentSecond());
        }
    }

    public void setOnTimeChangedListener(OnTimeChangedListener onTimeChangedListener) {
        this.onTimeChangedListener = onTimeChangedListener;
    }

    public void setIs24HourView(Boolean is24HourView) {
        // Unboxes the Boolean, so null throws a NullPointerException; an unchanged value returns
        // without a redraw.
        if (this.is24HourView == is24HourView) {
            return;
        }
        this.is24HourView = is24HourView;
        updateHourFormat();
    }

    public boolean is24HourView() {
        return is24HourView;
    }

    public Integer getCurrentHour() {
        return hourPicker.getValue();
    }

    public void setCurrentHour(Integer currentHour) {
        // The Integer is unboxed, so this compares values. Setting the value the wheel already
        // shows tells the listener nothing, and null throws a NullPointerException.
        if (currentHour == hourPicker.getValue()) {
            return;
        }
        // The listener is told by the next call, once the wheel holds the new value.
        hourPicker.setValue(currentHour);
        onTimeChanged();
    }

    public Integer getCurrentMinute() {
        return minutePicker.getValue();
    }

    public void setCurrentMinute(Integer currentMinute) {
        if (currentMinute == minutePicker.getValue()) {
            return;
        }
        minutePicker.setValue(currentMinute);
        onTimeChanged();
    }

    public Integer getCurrentSecond() {
        return secondPicker.getValue();
    }

    public void setCurrentSecond(Integer currentSecond) {
        if (currentSecond == secondPicker.getValue()) {
            return;
        }
        secondPicker.setValue(currentSecond);
        onTimeChanged();
    }
}
