/*
 * Presenter contract for the IP list: reloads on demand and receives a tapped address as its
 * result.
 */
package com.prilenia.ui8.adddevice.wizard.devices.kit.iplist;

import com.prilenia.support.ResultListener;
import com.prilenia.messaging.Presenter;
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.ControllerReportedIp;

public interface IpListPresenter extends Presenter, ResultListener<ControllerReportedIp>
{
    void refresh();
}
