/*
 * Calls the pin list presenter makes on its screen: showing the pins, the refresh indicator, the
 * add and edit dialogs, the restrictions screen and a delete confirmation.
 */
package com.prilenia.ui8.pincodemanagement.pincodes;

import com.prilenia.messaging.BaseView;
import com.lordemex.data.models.devices.pincodes.DevicePinManagementModel;
import com.lordemex.data.models.devices.pincodes.PinCode;

import java.util.List;

import rx.functions.Action0;

public interface PinCodeListView extends BaseView {
    void showEditDialog(PinCode pinCode, List<DevicePinManagementModel> devices);

    void showRestrictions(PinCode code);

    void showAddDialog(List<DevicePinManagementModel> devices);

    void setRefreshing(boolean value);

    void confirmDelete(Action0 action);

    void showPinCodes(List<PinCode> pinCodes);
}
