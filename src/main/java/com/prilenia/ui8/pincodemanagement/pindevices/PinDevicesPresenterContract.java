/*
 * Device screen presenter: row clicks arrive as a device or a pin through the listener, plus save
 * and add device.
 */
package com.prilenia.ui8.pincodemanagement.pindevices;

import com.prilenia.support.ResultListener;
import com.prilenia.messaging.Presenter;
import com.lordemex.data.models.devices.pincodes.BaseItemPinManagement;

public interface PinDevicesPresenterContract extends Presenter, ResultListener<BaseItemPinManagement> {
    void onAddDeviceClick();

    void saveChanges();
}
