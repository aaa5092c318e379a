package com.prilenia.ui8.pincodemanagement.editor;

import com.prilenia.messaging.BaseView;
import com.lordemex.data.models.devices.pincodes.DevicePinManagementModel;
import com.lordemex.data.models.devices.pincodes.PinCode;

import java.util.List;

/**
 * Dialog for creating or editing one pin code and choosing the devices it applies to.
 */
public interface PinCodeEditorView extends BaseView {

    /**
     * Function used to populate the devices in the list
     * @param devices - List of devices
     */
    void showDevices(List<DevicePinManagementModel> devices);

    /**
     * Function used to populate the dialog with pin code data
     * @param pinCode - pin code model data
     */
    void showPinCode(PinCode pinCode);

    /**
     * Function called on save with the saved pin codes
     * @param pinCodes - saved pin codes
     */
    void onPinCodesSaved(List<PinCode> pinCodes);
}
