/*
 * The kit device list's presenter contract: refresh reloads, and as a ResultListener it receives
 * the chosen device.
 */
package com.prilenia.ui8.adddevice.kitdevice;

import com.prilenia.support.ResultListener;
import com.prilenia.messaging.Presenter;
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.KitDevice;

public interface KitDevicePresenter extends Presenter, ResultListener<KitDevice> {

    void refresh();
}
