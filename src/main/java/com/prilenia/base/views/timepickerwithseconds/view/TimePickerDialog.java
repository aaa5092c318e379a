/*
 * Builds an AlertDialog around a new seconds TimePicker set to the given time and format, with an
 * OK button and a cancel button. Only OK reads the three wheels and passes their values to the
 * listener.
 */
package com.prilenia.base.views.timepickerwithseconds.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.homeautomation.signature.R;

/**
 * A dialog holding a {@link TimePicker} with seconds. The positive button hands the chosen time to
 * the listener; cancelling leaves it untold.
 */
public class TimePickerDialog extends AlertDialog implements DialogInterface.OnClickListener {

    public interface TimePickerListener {
        void onTimeSet(TimePicker view, int hourOfDay, int minute, int seconds);
    }

    private final TimePicker timePicker;
    private final TimePickerListener listener;

    public TimePickerDialog(Context context, TimePickerListener listener, int hourOfDay, int minute, int seconds, boolean is24HourView) {
        super(context);
        this.listener = listener;

        timePicker = new TimePicker(context);
        // These setters run before any time listener is set on the picker, so they tell no one.
        timePicker.setIs24HourView(is24HourView);
        timePicker.setCurrentHour(hourOfDay);
        timePicker.setCurrentMinute(minute);
        timePicker.setCurrentSecond(seconds);
        setView(timePicker);

        setButton(BUTTON_POSITIVE, context.getString(R.string.ok), this);
        // Cancel has no listener of its own; the dialog simply closes.
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (OnClickListener) null);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == BUTTON_POSITIVE && listener != null) {
            // Takes focus off the wheels first, so a number still being typed into one is settled
            // before the values are read.
            timePicker.clearFocus();
            listener.onTimeSet(timePicker, timePicker.getCurrentHour(), timePicker.getCurrentMinute(), timePicker.getCurrentSecond());
        }
    }
}
