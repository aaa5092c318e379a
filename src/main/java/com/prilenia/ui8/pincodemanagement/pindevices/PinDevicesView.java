/*
 * Calls the device presenter makes: redraw devices, show the first list with the user code id, set
 * the save button, open the add device flow.
 */
package com.prilenia.ui8.pincodemanagement.pindevices;

import com.prilenia.messaging.BaseView;
import com.lordemex.data.models.devices.pincodes.DevicePinManagementModel;

import java.util.List;

public interface PinDevicesView extends BaseView {
    void showDevices(List<DevicePinManagementModel> devices);

    void setSaveButtonEnabled(boolean value);

    void showDeviceList(List<DevicePinManagementModel> pinCodes, String userCodeId);

    void openAddDeviceWizardActivity();
}
