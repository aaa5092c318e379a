/*
 * Screen contract for pin codes: show the list, open the add or edit screens, and ask the user to
 * confirm a delete.
 */
package com.prilenia.ui8.devices.pinCodes;

import com.prilenia.messaging.BaseView;
import com.lordemex.data.models.devices.pincodes.PinCode;

import java.util.List;

import rx.functions.Action1;

/**
 * Pin codes view
 */

public interface PinCodesView extends BaseView
{
    void openAddPinCode(String itemId, String codeRestriction);

    void displayPinCodes(List<PinCode> pinCodes);

    void openPinCodeEditor(PinCode pinCode);

    /**
     * The listener gets a string that the presenter passes to deletePinCode as specUserCode.
     */
    void confirmDelete(Action1<String> listener);


}
