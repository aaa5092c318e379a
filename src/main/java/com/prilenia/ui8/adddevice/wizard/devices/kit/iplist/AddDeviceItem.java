package com.prilenia.ui8.adddevice.wizard.devices.kit.iplist;

import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.ControllerReportedIp;
import com.prilenia.support.ResultListener;

/**
 * One device the controller found on the network, shown by its name, IP and MAC lines. A tap
 * hands the device to the listener.
 */
public class AddDeviceItem {
    public final String name;
    public final String ip;
    public final String mac;
    public final ControllerReportedIp reportedIp;
    private final ResultListener<ControllerReportedIp> listener;

    public AddDeviceItem(String name, String ip, String mac, ControllerReportedIp reportedIp,
                         ResultListener<ControllerReportedIp> listener) {
        this.name = name;
        this.ip = ip;
        this.mac = mac;
        this.reportedIp = reportedIp;
        this.listener = listener;
    }

    public void onClick() {
        if (listener != null) {
            listener.onReceived(reportedIp);
        }
    }
}
