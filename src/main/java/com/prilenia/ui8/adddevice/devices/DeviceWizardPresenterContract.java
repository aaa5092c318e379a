/*
 * Presenter contract for the device list. Tapped rows arrive through ResultListener's onReceived.
 */
package com.prilenia.ui8.adddevice.devices;

import com.prilenia.support.ResultListener;
import com.prilenia.messaging.Presenter;
import com.prilenia.ui8.adddevice.item.AddDeviceItem;

public interface DeviceWizardPresenterContract extends Presenter, ResultListener<AddDeviceItem>
{
}
