/*
 * Declares what the presenter may ask of the restriction dialog: switch between one-time, daily
 * and weekly modes, open date and time pickers, apply the server calendar, show the pin code,
 * report results and close.
 */
package com.prilenia.ui8.devices.pinCodes.addRestrictions;

import androidx.databinding.ObservableField;

import com.prilenia.messaging.BaseView;
import com.lordemex.data.models.devices.pincodes.PinCodeRestrictionModel;
import com.lordemex.data.models.devices.pincodes.WEEK_DAYS;

import java.util.Calendar;

public interface AddRestrictionView extends BaseView {
    void closeDialog();

    void showStartDatePicker();

    void notifyRestrictionAdded(PinCodeRestrictionModel restriction);

    void showDailyMode();

    void applyCalendar(Calendar current);

    void showWeeklyMode();

    void showWeekDaysRequired();

    void toggleWeekDay(WEEK_DAYS day);

    void setRestrictionsEnabled(boolean enabled);

    void clearDayChecks();

    /**
     * dateSink receives the formatted time label once the user picks a time.
     */
    void showTimePicker(ObservableField<String> dateSink, boolean startTime);

    void showEndDatePicker();

    void showPinCode(String name, String pinCode);

    void onRestrictionEdited();

    void showOneTimeMode();

    void clearPeriodChecks();

}
