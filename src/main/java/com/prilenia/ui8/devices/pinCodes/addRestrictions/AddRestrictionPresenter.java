/*
 * Declares the user actions that the restriction dialog forwards to its presenter: mode choice,
 * week-day toggles, duration choice, date and time picker requests, save and cancel.
 */
package com.prilenia.ui8.devices.pinCodes.addRestrictions;

import androidx.databinding.ObservableField;

import com.prilenia.messaging.Presenter;
import com.lordemex.data.models.devices.pincodes.PinCodeRestrictionModel;
import com.lordemex.data.models.devices.pincodes.WEEK_DAYS;

public interface AddRestrictionPresenter extends Presenter {
    void onWeeklySelected();

    void onSaveClicked(PinCodeRestrictionModel pinCodeRestriction);

    void onDailySelected();

    void onHourSelected(int hour);

    void onWeekDayToggled(WEEK_DAYS day);

    void onCancelClicked();

    void onOneTimeSelected();

    /**
     * startTime tells whether the picked time fills the start label or the end label.
     */
    void onTimePickerRequested(ObservableField<String> dateSink, boolean startTime);

    void onStartDateClicked();

    void onEndDateClicked();
}
