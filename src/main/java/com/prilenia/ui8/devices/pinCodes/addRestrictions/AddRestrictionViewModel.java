package com.prilenia.ui8.devices.pinCodes.addRestrictions;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.lordemex.data.models.devices.pincodes.PinCodeRestrictionModel;

/**
 * State of the add-restriction dialog bound to its layouts. restriction is the model being built;
 * the observable fields hold the texts and mode flags the dialog shows.
 */
public final class AddRestrictionViewModel {
    public final PinCodeRestrictionModel restriction = new PinCodeRestrictionModel();

    public final ObservableField<String> startDate = new ObservableField<>("");
    public final ObservableField<String> endDate = new ObservableField<>("");
    public final ObservableField<String> startTime = new ObservableField<>("");
    public final ObservableField<String> endTime = new ObservableField<>("");
    public final ObservableField<String> userName = new ObservableField<>("");
    public final ObservableField<String> userCode = new ObservableField<>("");

    public final ObservableBoolean oneTimeMode = new ObservableBoolean(false);
    public final ObservableBoolean dailyMode = new ObservableBoolean(false);
    public final ObservableBoolean weeklyMode = new ObservableBoolean(false);
    public final ObservableBoolean weekDaysRequired = new ObservableBoolean(false);
    public final ObservableBoolean restrictionsEnabled = new ObservableBoolean(false);
}
