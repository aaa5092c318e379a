/*
 * Shows a time picker whose OK button accepts a time inside the minimum and maximum carried by a
 * TimePickerData, or any time when no validation error text is set. The dialog tracks the last
 * hour and minute reported through onTimeChanged, and the first such report also stores the picker
 * and swaps in the validating OK listener. On acceptance the time goes to the OnTimeSetListener
 * and the dialog closes; otherwise the error text is shown as a short toast and the dialog stays
 * open.
 */
package com.prilenia.uipro.scenes.editor.activation.schedule.types.widgets;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.widget.TimePicker;
import android.widget.Toast;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Time picker dialog that checks the picked time against the range of its data model.
 */
public final class ValidatedTimePickerDialog extends TimePickerDialog {
    private final DialogInterface.OnDismissListener dismissListener;
    /**
     * Null until the first onTimeChanged call, which also installs the validating OK listener.
     */
    private TimePicker picker;
    /**
     * Start at the initial time and follow every onTimeChanged, so the range check always uses the
     * latest value the picker reported.
     */
    private int selectedHour;
    private int selectedMinute;
    private final ValidatedTimePickerDialog.TimePickerData timePickerData;

    public ValidatedTimePickerDialog( Context context, ValidatedTimePickerDialog.TimePickerData timePickerData, OnTimeSetListener onTimeSetListener,  DialogInterface.OnDismissListener dismissListener) {
        super(context, onTimeSetListener, timePickerData.getHourOfDay(), timePickerData.getMinute(), timePickerData.is24HourView());
        this.timePickerData = timePickerData;
        this.dismissListener = dismissListener;
        this.selectedHour = this.timePickerData.getHourOfDay();
        this.selectedMinute = this.timePickerData.getMinute();
        Window window = getWindow();
        if (window != null) {
            // Don't dim the screen behind the dialog
            window.clearFlags(2);
        }
        setOnDismissListener(this.dismissListener);
    }

    /**
     * These static accessors let the anonymous OK listener reach the dialog's private picker, data
     * and range check.
     */
    public static final  TimePicker getPicker( ValidatedTimePickerDialog $this) {
        return $this.picker;
    }

    public static final  TimePickerData getTimePickerData( ValidatedTimePickerDialog $this) {
        return $this.timePickerData;
    }

    public static final boolean isTimeInRange( ValidatedTimePickerDialog $this) {
        return $this.isWithinBounds();
    }

    /**
     * Converts both bounds and the selected time to minutes since midnight and compares
     * inclusively: with min 8:30 (510) and max 17:00 (1020), 17:00 passes while 18:15 (1095)
     * fails. Long arithmetic keeps the default bounds of Integer.MAX_VALUE and MIN_VALUE hours
     * from overflowing, so an unset range accepts every time.
     */
    private final boolean isWithinBounds() {
        long timeFromMin = hoursToMinutes(this.timePickerData.getMinHour()) + ((long) this.timePickerData
                .getMinMinute());
        long timeFromMax = hoursToMinutes(this.timePickerData.getMaxHour()) + ((long) this.timePickerData
                .getMaxMinute());
        long currentTime = hoursToMinutes(this.selectedHour) + ((long) this.selectedMinute);
        return timeFromMin <= currentTime && timeFromMax >= currentTime;
    }

    /**
     * Runs once, on the first onTimeChanged, because picker is no longer null afterwards.
     */
    private final void attachPicker( TimePicker pickerTime) {
        installOkClickListener();
        this.picker = pickerTime;
    }

    private final void installOkClickListener() {
        // Setting the positive button's click listener replaces its default handling, so this
        // handler must deliver the time and dismiss the dialog itself.
        getButton(BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick( View it) {
                TimePicker pickerTime = ValidatedTimePickerDialog.getPicker(ValidatedTimePickerDialog.this);
                if (pickerTime != null) {
                    int sdkInt = Build.VERSION.SDK_INT;
                    boolean pickerValidated = true;
                    // validateInput() is only available from API 26 on
                    if (sdkInt < Build.VERSION_CODES.O ? true : pickerTime.validateInput()) {
                        if (isTimeInRange(ValidatedTimePickerDialog.this)) {
                            TimePickerDialog timePickerDialog = ValidatedTimePickerDialog.this;
                            // onClick with BUTTON_POSITIVE hands the picker's current time to the
                            // OnTimeSetListener, after which focus is cleared and the dialog
                            // closed.
                            timePickerDialog.onClick(timePickerDialog, BUTTON_POSITIVE);
                            pickerTime.clearFocus();
                            ValidatedTimePickerDialog.this.dismiss();
                            return;
                        }
                    }
                    // A null or empty error text leaves pickerValidated true, so the time is
                    // accepted even though a check failed; only a non-empty text blocks it and is
                    // shown as a toast.
                    String text = ValidatedTimePickerDialog.getTimePickerData(ValidatedTimePickerDialog.this)
                            .getValidationError();
                    CharSequence charSequence = text;
                    if (charSequence != null) {
                        if (!(charSequence.length() == 0)) {
                            pickerValidated = false;
                        }
                    }
                    if (pickerValidated) {
                        TimePickerDialog timePickerDialog = ValidatedTimePickerDialog.this;
                        timePickerDialog.onClick(timePickerDialog, BUTTON_POSITIVE);
                        pickerTime.clearFocus();
                        ValidatedTimePickerDialog.this.dismiss();
                        return;
                    }
                    Toast.makeText(ValidatedTimePickerDialog.this.getContext(), ValidatedTimePickerDialog
                            .getTimePickerData(ValidatedTimePickerDialog.this).getValidationError(), Toast
                            .LENGTH_SHORT).show();
                }
            }
        });
    }

    private final long hoursToMinutes(int h) {
        return TimeUnit.HOURS.toMinutes((long) h);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Calls the same listener passed to setOnDismissListener, so it can run once on dismissal
        // and again here when the window detaches.
        DialogInterface.OnDismissListener onDismissListener = this.dismissListener;
        if (onDismissListener != null) {
            onDismissListener.onDismiss(this);
        }
    }

    @Override
    public void onTimeChanged( TimePicker view, int hourOfDay, int minute) {
        // The first reported change attaches the picker and installs the validating OK listener;
        // later changes only update the selected time.
        if (this.picker == null) {
            attachPicker(view);
        }
        this.selectedHour = hourOfDay;
        this.selectedMinute = minute;
    }

    public static final class TimePickerData {
        private final int hourOfDay;
        private final boolean is24HourView;
        private final int maxHour;
        private final int maxMinute;
        private final int minHour;
        private final int minMinute;
        private final int minute;
        private final String validationError;

        public TimePickerData(int hourOfDay, int minute, boolean is24HourView, int maxHour, int maxMinute, int minHour,  int minMinute, String validationError) {
            this.hourOfDay = hourOfDay;
            this.minute = minute;
            this.is24HourView = is24HourView;
            this.maxHour = maxHour;
            this.maxMinute = maxMinute;
            this.minHour = minHour;
            this.minMinute = minMinute;
            this.validationError = validationError;
        }


        public final int getHourOfDay() {
            return this.hourOfDay;
        }

        public final int getMaxHour() {
            return this.maxHour;
        }

        public final int getMaxMinute() {
            return this.maxMinute;
        }

        public final int getMinHour() {
            return this.minHour;
        }

        public final int getMinMinute() {
            return this.minMinute;
        }

        public final int getMinute() {
            return this.minute;
        }

        public final  String getValidationError() {
            return this.validationError;
        }

        public final boolean is24HourView() {
            return this.is24HourView;
        }

        @Override
        public boolean equals( Object other) {
            if (this == other) {
                return true;
            }
            if (other instanceof TimePickerData) {
                TimePickerData timePickerData = (TimePickerData) other;
                return this.hourOfDay == timePickerData.hourOfDay && this.minute == timePickerData.minute && this
                        .is24HourView == timePickerData.is24HourView && this.maxHour == timePickerData.maxHour && this
                        .maxMinute == timePickerData.maxMinute && this.minHour == timePickerData.minHour && this
                        .minMinute == timePickerData.minMinute && Intrinsics.areEqual(this.validationError, timePickerData.validationError);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Folds the fields in the same order as equals using the usual multiply-by-31 scheme;
            // a null validation error contributes 0, which matches equals treating two nulls as
            // equal.
            int result = (31 * this.hourOfDay + this.minute) * 31;
            int flag = this.is24HourView ? 1 : 0;
            int result2 = (((((result + flag) * 31 + this.maxHour) * 31 + this.maxMinute) * 31 + this.minHour) * 31
                    + this.minMinute) * 31;
            String str = this.validationError;
            return result2 + (str != null ? str.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "TimePickerData(hourOfDay=" + this.hourOfDay + ", minute=" + this.minute + ", is24HourView=" + this
                    .is24HourView + ", maxHour=" + this.maxHour + ", maxMinute=" + this.maxMinute + ", minHour=" + this
                    .minHour + ", minMinute=" + this.minMinute + ", validationError=" + this.validationError + ")";
        }

        // Applies the default arguments selected by the mask
        public TimePickerData(int hourOfDay, int minute, boolean is24HourView, int maxHour, int maxMinute, int minHour,
                              int minMinute, String validationError, int i, DefaultConstructorMarker defaultConstructorMarker) {
            // Mask bits 8 and 16 default the maximum hour and minute to Integer.MAX_VALUE, bits 32
            // and 64 default the minimum ones to Integer.MIN_VALUE, and bit 128 defaults the error
            // text to null. With all four bound bits set, isWithinBounds accepts any time.
            this(hourOfDay, minute, is24HourView, (i & 8) != 0 ? Integer.MAX_VALUE : maxHour, (i & 16) != 0 ? Integer
                    .MAX_VALUE : maxMinute, (i & 32) != 0 ? Integer.MIN_VALUE : minHour, (i & 64) != 0 ? Integer.MIN_VALUE : minMinute, (i & 128) != 0 ? null : validationError);
        }
    }
}
