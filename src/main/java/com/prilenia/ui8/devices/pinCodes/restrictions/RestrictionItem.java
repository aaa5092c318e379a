/*
 * Holds one pin-code restriction row for a data-bound list, along with its model and the listener
 * that receives that model. Whether the row is weekly depends on whether the second text passed in
 * is empty.
 */
package com.prilenia.ui8.devices.pinCodes.restrictions;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.prilenia.support.ResultListener;
import com.prilenia.ui8.adddevice.stepitems.WizardStepItem;
import com.lordemex.data.models.devices.pincodes.PinCodeRestrictionModel;

public class RestrictionItem extends WizardStepItem {

    public String type = "";
    public ObservableField<CharSequence> timeRange = new ObservableField<>("");
    public ObservableField<String> dateRange = new ObservableField<>("");
    public ObservableField<String> weeklySummary = new ObservableField<>("");
    public ObservableBoolean isWeekly = new ObservableBoolean(false);
    public ResultListener<PinCodeRestrictionModel> listener;
    public PinCodeRestrictionModel model;

    public RestrictionItem(PinCodeRestrictionModel model,
                           String timeRange, String dateRange,
                           ResultListener<PinCodeRestrictionModel> listener,
                           String type)
    {
        // An empty dateRange marks a weekly row: the single summary text goes to weeklySummary and
        // timeRange stays empty. Otherwise the first text is shown as timeRange.
        if(dateRange.length() == 0) {
            weeklySummary.set(timeRange);
            isWeekly.set(true);
        }
        else {
            this.timeRange.set(timeRange);
            isWeekly.set(false);
        }
        this.dateRange.set(dateRange);
        this.listener = listener;
        this.model = model;
        this.type = type;
    }
}
