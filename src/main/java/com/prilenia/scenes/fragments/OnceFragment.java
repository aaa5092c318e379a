/*
 * Edits the date and time of the one-time timer kept in SceneEditSession. calendar holds the
 * selection. The date and time buttons open dialogs whose callbacks, onDateSet and onTimeSet,
 * change calendar and then call updateLabels. updateLabels refreshes the button text and writes
 * the timer's absoluteTime. "Now" is always taken from ServerClock seconds passed through
 * AppUtils.addHours with the account's time-zone offset, and it bounds the earliest date and time
 * the dialogs offer.
 */
package com.prilenia.scenes.fragments;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TimePicker;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.homeautomation.signature.R;
import com.prilenia.base.views.TimePickerView;
import com.prilenia.helpers.AppUtils;
import com.prilenia.scene.enums.ScheduleType;
import com.prilenia.devices.updates.SceneEditSession;
import com.prilenia.ui8.bundle.ControllerChecks;
import com.prilenia.util2.DateFormats;
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.Timer;
import com.lordemex.domain.controller2.AccountDevicesSource;
import com.lordemex.domain.usecase.controller.status.ServerClock;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import timber.log.Timber;

public class OnceFragment extends Fragment implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {
    protected Button dateButton;
    protected Button timeButton;
    protected Calendar calendar;
    protected Context context;
    private SimpleDateFormat dateFormat;
    private Timer timer;
    private TimePickerView timePickerDialog;
    private DatePickerDialog datePickerDialog;

    protected View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // today is the server-based current moment described above, not the device clock.
            Calendar today = Calendar.getInstance();
            today.setTime(AppUtils.addHours(ServerClock.getServerTimeSeconds() * 1000L, AccountDevicesSource.getTimeZoneOffset()));

            if (v == dateButton) {
                // Any dialog still showing is dismissed before a new one opens, so only one date
                // picker is open at a time.
                if (!isDetached() && datePickerDialog != null && datePickerDialog.isShowing()) {
                    datePickerDialog.dismiss();
                    datePickerDialog = null;
                }
                // Today at midnight is the minimum date, so the current day stays selectable.
                today.set(Calendar.HOUR_OF_DAY, 0);
                today.set(Calendar.MINUTE, 0);
                today.set(Calendar.SECOND, 0);
                today.set(Calendar.MILLISECOND, 0);

                // context is a themed wrapper once onConfigurationChanged has run. Until then the
                // activity is used.
                datePickerDialog = showDatePicker(context == null ? getActivity() : context, today.getTimeInMillis());


            } else if (v == timeButton) {
                if (!isDetached() && timePickerDialog != null && timePickerDialog.isShowing()) {
                    timePickerDialog.dismiss();
                    timePickerDialog = null;
                }
                Integer hour = null;
                Integer minute = null;
                // A minimum time applies only when the chosen date is today; it is the current
                // hour and minute. On any other day hour and minute stay null and every time is
                // allowed.
                if (today.get(Calendar.YEAR) == calendar.get(Calendar.YEAR) &&  today.get(Calendar.MONTH) == calendar.get(Calendar.MONTH) &&  today.get(Calendar.DAY_OF_MONTH) == calendar.get(Calendar.DAY_OF_MONTH)) {
                    hour = today.get(Calendar.HOUR_OF_DAY);
                    minute= today.get(Calendar.MINUTE);
                }
                timePickerDialog = showTimePicker(context == null ? getActivity() : context, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), hour, minute);

            }
        }
    };

    /**
     * Opens on calendar's date. minDate is in epoch milliseconds, and null means no lower bound.
     */
    private DatePickerDialog showDatePicker(Context context, Long minDate) {
        DatePickerDialog dialog = new DatePickerDialog(context, this,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        if (minDate != null) {
            dialog.getDatePicker().setMinDate(minDate);
        }

        dialog.show();
        return dialog;
    }


    /**
     * The dialog starts at hour and minute. A minimum is set only when both fromHour and
     * fromMinute are given.
     */
    private TimePickerView showTimePicker(Context context, int hour, int minute, Integer fromHour, Integer fromMinute) {
        TimePickerView dialog = new TimePickerView(context, this,
                hour, minute, false);
        if (fromHour != null && fromMinute != null) {
            dialog.setMinTime(fromHour, fromMinute);
        }

        dialog.show();
        return dialog;
    }

    protected void updateLabels() {
        timeButton.setText(DateFormats.time12Hour.format(calendar.getTime()));
        dateButton.setText(dateFormat.format(calendar.getTime()));
        // Appends ":00" to the formatted text, so the seconds field is always written as zero.
        String absoluteTime = (DateFormats.dateTimeMinutes.format(calendar.getTime())) + ":00";
        timer.setAbsoluteTime(absoluteTime);
    }

    protected void initViews(View view) {
        calendar = Calendar.getInstance();
        dateButton = (Button) view.findViewById(R.id.dateButton);
        dateButton.setOnClickListener(clickListener);
        timeButton = (Button) view.findViewById(R.id.timeButton);
        timeButton.setOnClickListener(clickListener);
        dateFormat = new SimpleDateFormat(getString(R.string.ui7_simple_date_format), Locale.getDefault());

        timer = SceneEditSession.getInstance().getOnceTimer();
        if (timer == null) {
            timer = new Timer();
            // Firmware decides whether the timer type is the schedule's id or its category.
            if (ControllerChecks.isNewFirmware()) {
                timer.setType(ScheduleType.ONCE.getId());
            } else {
                timer.setType(ScheduleType.ONCE.getCategory());
            }
            SceneEditSession.getInstance().setOnceTimer(timer);
        }


        // Defaults to the server-based now. A stored absoluteTime replaces it only if it parses;
        // on ParseException the error is logged and now is kept. DateFormat.parse ignores text
        // after the pattern, such as the ":00" that updateLabels appends.
        Date current = AppUtils.addHours(ServerClock.getServerTimeSeconds() * 1000L, AccountDevicesSource.getTimeZoneOffset());

        if (!TextUtils.isEmpty(timer.getAbsoluteTime())) {
            try {
                current = DateFormats.dateTimeMinutes.parse(timer.getAbsoluteTime());
            } catch (ParseException e) {
                Timber.e(e);
            }
        }
        calendar.setTime(current);
        // updateLabels also writes absoluteTime, so opening the screen stores a value even if the
        // user changes nothing.
        updateLabels();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Update dialog
        FragmentActivity activity = getActivity();
        // Builds a themed context with the new configuration, so that dialogs reopened below use
        // it. If getContext() is null, context keeps its previous value.
        if (getContext() != null && Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            context = new ContextThemeWrapper(activity,
                    R.style.AppTheme);
            ((ContextThemeWrapper) context).applyOverrideConfiguration(newConfig);
        }

        // Reopens the time dialog with its current choice and minimum time, which are read from
        // the old dialog after dismissing it.
        if (timePickerDialog != null && timePickerDialog.isShowing()) {
            timePickerDialog.dismiss();
            Pair<Integer, Integer> currentTme = timePickerDialog.getCurrentTime();
            Pair<Integer, Integer> currentHours = timePickerDialog.getMinTime();
            timePickerDialog = showTimePicker(context,
                    currentTme.first,
                    currentTme.second,
                    currentHours.first,
                    currentHours.second);
        }
        if (datePickerDialog != null && datePickerDialog.isShowing()) {
            datePickerDialog.dismiss();
            // The old dialog's minimum date is read before the field is reassigned. The new dialog
            // opens on calendar's date.
            datePickerDialog = showDatePicker(context, datePickerDialog.getDatePicker().getMinDate());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_scene_once, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, monthOfYear);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        Calendar today = Calendar.getInstance();
        today.setTime(AppUtils.addHours(ServerClock.getServerTimeSeconds() * 1000L, AccountDevicesSource.getTimeZoneOffset()));

        // selectedCalendar refers to calendar itself, not a copy, so the adjustment changes the
        // selection.
        Calendar selectedCalendar = calendar;
        if (today.getTime().after(selectedCalendar.getTime())) {
            selectedCalendar.set(year, monthOfYear, dayOfMonth, today.get(Calendar.HOUR_OF_DAY), today.get(Calendar.MINUTE) + 1, 0);
        }
        updateLabels();
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        updateLabels();
    }
}
