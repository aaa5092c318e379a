/*
 * Calls the restrictions screen makes on its presenter, which as a ResultListener also receives a
 * chosen row's restriction model.
 */
package com.prilenia.ui8.devices.pinCodes.restrictions;

import com.prilenia.support.ResultListener;
import com.prilenia.messaging.Presenter;
import com.lordemex.data.models.devices.pincodes.PinCodeRestrictionModel;

public interface RestrictionsPinCodeActions extends Presenter, ResultListener<PinCodeRestrictionModel> {
    void onRestrictionUpdated(PinCodeRestrictionModel restrictionModel);
    void refreshRestrictions();
    void loadTimeZone();
}
