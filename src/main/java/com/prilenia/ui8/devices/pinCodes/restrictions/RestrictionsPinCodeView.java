/*
 * Calls the presenter makes on the restrictions screen: open the add dialog with a time zone, show
 * the restriction list against a calendar, toggle editing, and ask before a delete.
 */
package com.prilenia.ui8.devices.pinCodes.restrictions;

import com.prilenia.messaging.BaseView;
import com.lordemex.data.models.devices.pincodes.PinCode;
import com.lordemex.data.models.devices.pincodes.PinCodeRestrictionModel;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import rx.functions.Action0;

public interface RestrictionsPinCodeView extends BaseView {
    void showAddRestriction(String deviceNumber, PinCode pinCode, TimeZone timeZone);
    void showRestrictions(List<PinCodeRestrictionModel> restrictionModels, Calendar calendar);
    void setEditable(boolean editable);
    void showDeleteConfirmation(Action0 onConfirmed);
}
