/*
 * The calls a presenter makes on the device dialog: toggle loading, replace the shown devices, and
 * report the chosen device.
 */
package com.prilenia.ui8.adddevice.kitdevice;

import com.prilenia.messaging.BaseView;
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.KitDevice;

import java.util.List;

public interface KitDeviceView extends BaseView {

    void setLoading(boolean status);

    void openDevice(KitDevice kitDevice);

    void showDevices(List<KitDevice> devices);
}
