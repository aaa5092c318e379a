/*
 * View contract for the IP list: toggle loading, show no entries, forward a chosen address, and
 * apply a new list with its precomputed diff.
 */
package com.prilenia.ui8.adddevice.wizard.devices.kit.iplist;

import com.prilenia.messaging.BaseView;
import com.prilenia.util.ListDiffCallback;
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.ControllerReportedIp;

public interface IpListView extends BaseView
{
    void setLoading(boolean value);
    void showEmpty();
    void selectIp(ControllerReportedIp ip);
    void submitIps(ListDiffCallback.DiffResultHolder<ControllerReportedIp> ips);
}
