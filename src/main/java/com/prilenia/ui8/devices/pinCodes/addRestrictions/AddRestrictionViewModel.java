package com.prilenia.ui8.devices.pinCodes.addRestrictions;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.lordemex.data.models.devices.pincodes.PinCodeRestrictionModel;

/**
 * State of the PIN restriction editor: the restriction being built, the texts of its dates and
 * times, the user it is for, and which mode (one time, daily, weekly) is shown. Restrictions start
 * switched off and no mode is chosen.
 */
public class AddRestrictionViewModel {
    public final PinCodeRestrictionModel restriction = new PinCodeRestrictionModel();
    public final ObservableField<String> startDate = new ObservableField<>();
    public final ObservableField<String> endDate = new ObservableField<>();
    public final ObservableField<String> startTime = new ObservableField<>();
    public final ObservableField<String> endTime = new ObservableField<>();
    public final ObservableField<String> userName = new ObservableField<>();
    public final ObservableField<String> userCode = new ObservableField<>();
    public final ObservableBoolean oneTimeMode = new ObservableBoolean(false);
    public final ObservableBoolean dailyMode = new ObservableBoolean(false);
    public final ObservableBoolean weeklyMode = new ObservableBoolean(false);
    public final ObservableBoolean weekDaysRequired = new ObservableBoolean(false);
    public final ObservableBoolean restrictionsEnabled = new ObservableBoolean(false);
    public final ObservableBoolean repeat = new ObservableBoolean(false);
}
