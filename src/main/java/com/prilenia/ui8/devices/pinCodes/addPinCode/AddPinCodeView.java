/*
 * Contract for the add dialog: it exposes its view model and receives the saved pin code through
 * onPinCodeSaved.
 */
package com.prilenia.ui8.devices.pinCodes.addPinCode;

import com.prilenia.messaging.BaseView;
import com.lordemex.data.ViewModelView;
import com.lordemex.data.models.devices.pincodes.PinCode;

public interface AddPinCodeView extends BaseView, ViewModelView<AddPinCodeViewModel> {
    void onPinCodeSaved(PinCode pinCode);
}
