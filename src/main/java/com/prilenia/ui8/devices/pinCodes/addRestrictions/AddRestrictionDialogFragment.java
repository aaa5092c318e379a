/*
 * Collects a pin code restriction (one-time, daily or weekly, with a start and end date and time)
 * in a non-cancelable dialog and passes user actions to its presenter through data binding. The
 * presenter drives the view: once it calls applyCalendar with the server clock, initDefaults fills
 * the view model with a start two minutes ahead and an end one hour later. The date and time
 * pickers share the fragment's calendar, the selectingStart flag and resultSink. A show method
 * loads the calendar and records which label to update. The picker callbacks then write the chosen
 * millis into the restriction and the formatted text into that label.
 */
package com.prilenia.ui8.devices.pinCodes.addRestrictions;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TimePicker;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;

import com.homeautomation.signature.R;
import com.prilenia.databinding.PinCodeRestrictionsBinding;
import com.prilenia.messaging.BasePresenterDialogFragment;
import com.prilenia.util.FragmentUtils;
import com.prilenia.util2.NumberUtils;
import com.lordemex.data.models.devices.pincodes.PinCode;
import com.lordemex.data.models.devices.pincodes.PinCodeRestrictionModel;
import com.lordemex.data.models.devices.pincodes.WEEK_DAYS;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class AddRestrictionDialogFragment extends BasePresenterDialogFragment<AddRestrictionPresenter> implements AddRestrictionView
        , TimePickerDialog.OnTimeSetListener, DatePickerDialog.OnDateSetListener {

    /**
     * Holds both the restriction being built (type, start, end, week days) and the formatted
     * labels bound to the layout.
     */
    private AddRestrictionViewModel viewModel = new AddRestrictionViewModel();
    private PinCodeRestrictionsBinding binding;

    private TimePickerDialog timePickerDialog;
    private DatePickerDialog datePickerDialog;
    /**
     * Label field that the next picker result is written to; showDatePicker and showTimePicker set
     * it before opening a picker.
     */
    private ObservableField<String> resultSink;
    /**
     * True while the start date or time is being picked and false for the end; it decides whether
     * the callbacks write startTime or endTime.
     */
    private boolean selectingStart;

    /**
     * Scratch calendar shared by parsing, defaults and both pickers. onTimeSet relies on
     * showTimePicker having loaded it with the start or end millis, and applyCalendar replaces it
     * with the presenter's instance.
     */
    private Calendar calendar = Calendar.getInstance();
    /**
     * Date labels use this pattern, which parseDate reads back by splitting on '/'. applyCalendar
     * gives both formatters the device time zone.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
    private SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm aa");

    /**
     * Stores the calendar's current millis as the restriction's start or end, depending on
     * selectingStart; each picker callback calls it after adjusting the calendar.
     */
    private void updateSelectedTime(){
        if(selectingStart){
            viewModel.restriction.startTime = calendar.getTimeInMillis();
        }else{
            viewModel.restriction.endTime = calendar.getTimeInMillis();
        }
    }

    public interface RestrictionListener {
        void onRestrictionSaved(PinCodeRestrictionModel restrictionModel);
    }

    /**
     * Packs the arguments that createPresenter reads back. A deviceNumber of "0" makes the
     * presenter send the whole pin code as an edit instead of calling the add-restriction
     * endpoint.
     */
    public static AddRestrictionDialogFragment newInstance(String deviceNumber, String userCode, PinCode pinCode, TimeZone timeZone) {
        Bundle args = new Bundle();
        AddRestrictionDialogFragment fragment = new AddRestrictionDialogFragment();
        args.putString("EXTRA_DEVICE_NUMBER", deviceNumber);
        args.putString("EXTRA_USER_CODE", userCode);
        args.putParcelable("EXTRA_PIN_CODE", pinCode);
        args.putSerializable("EXTRA_TIME_ZONE", timeZone);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Turns a MM/dd/yyyy label into millis using the shared calendar. The calendar is first reset
     * to now, so the time of day comes from the current moment, and the current month, day and
     * year are passed to NumberUtils.parseInt with each part. The month is reduced by one because
     * Calendar months are zero-based, so a first part of 03 becomes month index 2. A label with
     * fewer than three parts throws ArrayIndexOutOfBoundsException, and the shared calendar is
     * left changed either way.
     */
    private long parseDate(String datePickerDate) {
        String[] parts = datePickerDate.split("/");

        calendar.setTime(new Date());
        int month = NumberUtils.parseInt(parts[0], calendar.get(Calendar.MONTH)) - 1;
        int day = NumberUtils.parseInt(parts[1], calendar.get(Calendar.DAY_OF_MONTH));
        int year = NumberUtils.parseInt(parts[2], calendar.get(Calendar.YEAR));
        calendar.set(year, month, day);
        return calendar.getTimeInMillis();
    }

    /**
     * Runs from applyCalendar after the formatters take the device zone. The start is now plus
     * 120000 ms (two minutes) and the end is the start plus 3600000 ms (one hour). The calendar
     * moves forward an hour only after the start label is formatted, so it finishes on the end
     * time.
     */
    private void initDefaults() {
        // plus 2 min from current time in milis
        calendar.setTime(new Date(System.currentTimeMillis() + 2 * 60 * 1000));
        viewModel.restriction.startTime = calendar.getTimeInMillis();
        viewModel.restriction.endTime = viewModel.restriction.startTime + 1 * 60 * 60 * 1000;   // default one hour

        viewModel.startDate.set(dateFormat.format(viewModel.restriction.startTime));
        viewModel.endDate.set(dateFormat.format(viewModel.restriction.endTime));
        viewModel.startTime.set(timeFormat.format(calendar.getTime()));               // start time
        calendar.add(Calendar.HOUR, 1);
        viewModel.endTime.set(timeFormat.format(calendar.getTime()));               // end time
    }

    /**
     * Opens the date picker for the given label. For the end date, the earliest selectable day is
     * the later of now and the current start date, so an end before the start cannot be picked;
     * for the start date, the lower bound is reset to the epoch. The picker is then positioned at
     * the field's date, which relies on parseDate overwriting the shared calendar first.
     */
    private void showDatePicker(ObservableField<String> field) {
        resultSink = field;
        if (!selectingStart) {
                datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - -1141367296);
            long date;
            if (System.currentTimeMillis() < parseDate(viewModel.startDate.get())) {
                date = parseDate(viewModel.startDate.get());
            } else {
                date = System.currentTimeMillis();
            }
            datePickerDialog.getDatePicker().setMinDate(date);
        }
        else {
            datePickerDialog.getDatePicker().setMinDate(new Date(0).getTime());
        }
        calendar.setTimeInMillis(parseDate(field.get()));
        datePickerDialog.getDatePicker().updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    @Override
    public void closeDialog() {
        dismiss();
    }

    @Override
    public void showStartDatePicker() {
        // The flag must be set before showDatePicker runs, because it reads the flag to choose the
        // minimum date.
        selectingStart = true;
        showDatePicker(viewModel.startDate);
    }

    @Override
    public void notifyRestrictionAdded(PinCodeRestrictionModel restriction) {
        // If neither a parent nor the context implements the listener, the saved restriction is
        // not reported, but the dialog still closes.
        RestrictionListener listener = FragmentUtils.findParentOrContext(this, RestrictionListener.class, false);
        if (listener != null) {
            listener.onRestrictionSaved(restriction);
        }
        dismiss();
    }

    @Override
    public void showDailyMode() {
        // The three flags are kept mutually exclusive, so only one mode section is active;
        // typeRestriction is the value that onSaveClicked and addRestriction check.
        viewModel.oneTimeMode.set(false); //One Time mode
        viewModel.dailyMode.set(true); //daily mode
        viewModel.weeklyMode.set(false); //weekly mode
        viewModel.restriction.typeRestriction = "Daily";
    }

    @Override
    public void applyCalendar(Calendar current) {
        // Keeps the caller's Calendar instance rather than a copy, so later picker edits also move
        // the presenter's calendar.
        this.calendar = current;
        // The formatters must take the device zone before initDefaults builds the labels;
        // otherwise the labels would use the phone's default zone.
        dateFormat.setTimeZone(current.getTimeZone());
        timeFormat.setTimeZone(current.getTimeZone());
        initDefaults();
    }

    @Override
    public void showWeeklyMode() {
        viewModel.oneTimeMode.set(false); //One Time mode
        viewModel.dailyMode.set(false); //daily mode
        viewModel.weeklyMode.set(true); //weekly mode
        viewModel.restriction.typeRestriction = "Weekly";
    }

    @Override
    public void showWeekDaysRequired() {
        viewModel.weekDaysRequired.set(true);
    }

    @Override
    public void toggleWeekDay(WEEK_DAYS day) {
        // Works as a toggle: a day already in the list is removed, otherwise it is added, so this
        // path never stores the same day twice.
        if (!viewModel.restriction.weekDays.contains(day)) {
            viewModel.restriction.weekDays.add(day);
        } else {
            viewModel.restriction.weekDays.remove(day);
        }
    }

    @Override
    public void setRestrictionsEnabled(boolean b) {
        viewModel.restrictionsEnabled.set(b);
    }

    @Override
    public void clearDayChecks() {
        binding.hourOptions.clearCheck();
    }

    @Override
    public void showTimePicker(ObservableField<String> dateSink, boolean start) {
        selectingStart = start;

        resultSink = dateSink;

        // Loading the stored millis first keeps the date part, so onTimeSet replaces only the hour
        // and minute.
        if (start) {
            calendar.setTimeInMillis(viewModel.restriction.startTime);
        } else {
            calendar.setTimeInMillis(viewModel.restriction.endTime);
        }

        // A new dialog is built on each call so it opens at the stored hour and minute; this one
        // uses 12-hour mode, while the dialog created in onCreateView uses 24-hour mode.
        timePickerDialog = new TimePickerDialog(getContext(), this, calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE), false);
        timePickerDialog.show();
    }

    @Override
    public void showEndDatePicker() {
        selectingStart = false;
        showDatePicker(viewModel.endDate);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(0, R.style.Dialog95);

        // Back presses and outside touches do not close the dialog; only cancel, a successful add
        // or a completed edit dismiss it.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_add_restriction_pin_code_ui8, container, false);
        binding.setViewModel(viewModel);
        binding.setPresenter(getPresenter());

        // Both pickers start from the calendar as it is when the view is created; the date picker
        // is reused and repositioned by showDatePicker.
        timePickerDialog = new TimePickerDialog(getContext(), this, calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE), true);

        datePickerDialog = new DatePickerDialog(getContext(), this, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        // New restrictions default to one-time until a mode method changes the type.
        viewModel.restriction.typeRestriction = "One Time";

        return binding.getRoot();
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        if (selectingStart) {
            // The stored start or end millis is loaded first, so the picked date keeps the
            // existing hour and minute.
            calendar.setTimeInMillis(viewModel.restriction.startTime);
        } else {
            calendar.setTimeInMillis(viewModel.restriction.endTime);
        }

        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

        updateSelectedTime();

        // resultSink is null only if no picker has been opened through the show methods.
        if(resultSink != null)
            resultSink.set(dateFormat.format(calendar.getTime()));
    }

    @Override
    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        // Relies on showTimePicker having loaded the calendar with the start or end millis; only
        // the hour and minute change.
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        if(resultSink != null)
            resultSink.set(timeFormat.format(calendar.getTime()));

        updateSelectedTime();
    }

    @Override
    public void showPinCode(String userName, String userCode) {
        viewModel.userName.set(userName);
        viewModel.userCode.set(userCode);
    }

    @Override
    protected AddRestrictionPresenter createPresenter() {
        // Without arguments, deviceNumber stays "0" and the other values stay null.
        String deviceNumber = "0", userCode = null;
        PinCode pinCode = null;
        TimeZone extra = null;
        if (getArguments() != null && getArguments().containsKey("EXTRA_DEVICE_NUMBER")){
            deviceNumber = getArguments().getString("EXTRA_DEVICE_NUMBER");
            userCode = getArguments().getString("EXTRA_USER_CODE");
            pinCode = getArguments().getParcelable("EXTRA_PIN_CODE");
            extra = (TimeZone) getArguments().getSerializable("EXTRA_TIME_ZONE");
        }
        return new AddRestrictionDialogPresenter(this, deviceNumber, userCode, pinCode, extra);
    }

    @Override
    public void onRestrictionEdited() {
        // Reached on the edit path once the server reports success.
        showMessage(R.string.ui7_pcm_pin_code_edited);
        dismiss();
    }

    @Override
    public void showOneTimeMode() {
        viewModel.oneTimeMode.set(true); //One Time mode
        viewModel.dailyMode.set(false); //daily mode
        viewModel.weeklyMode.set(false); //weekly mode
        viewModel.restriction.typeRestriction = "One Time";
    }

    @Override
    public void clearPeriodChecks() {
        binding.longDurationOptions.clearCheck();
    }

}
