/*
 * Tracks which device ids are currently busy and broadcasts a DeviceRefreshStatus when a device is
 * marked busy or idle. onDeviceUpdated judges a device from its job statuses and its own status,
 * then calls markBusy or markIdle. broadcastApp must be injected before any mark call, and the
 * constructor does this through the app component.
 */
package com.prilenia.devicehelpers;

import com.prilenia.devices.components.DeviceRefreshStatus;
import com.prilenia.ui8.o1.a.b.broadcast.BroadcastRepository;
import com.prilenia.ui8.di.holder.ComponentHolder;
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDevice;
import com.lordemex.data.service.mios.models.controller.userdata.http.status.Job;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

import java.util.HashMap;

public final class DeviceBusyTracker {

    public BroadcastRepository broadcastApp;

    /**
     * Keyed by device id. isBusy reports only whether a key is present; the stored value is never
     * read here.
     */
    private HashMap<String, DeviceRefreshStatus> busyDevices;

    public DeviceBusyTracker() {
        ComponentHolder.getAppComponent().inject(this);
        this.busyDevices = new HashMap<>(0);
    }

    /**
     * Any job with status 0, 1 or 7 counts as active. A null or empty job list gives false.
     */
    private final boolean hasActiveJob(HttpDevice httpDevice) {
        if (httpDevice.jobs != null && httpDevice.jobs.size() > 0) {
            for (Job job : httpDevice.jobs) {
                int jobStatus = job.status;
                if (jobStatus == 1 || jobStatus == 7 || jobStatus == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    private final boolean isActive(HttpDevice httpDevice) {
        if (!hasActiveJob(httpDevice)) {
            int deviceStatus = httpDevice.status;
            // The device's own status also counts status 6, which the job check does not.
            return deviceStatus == 1 || deviceStatus == 7 || deviceStatus == 0 || deviceStatus == 6;
        }
        return true;
    }

    /**
     * Publishes only on the change to busy, so repeated updates for a device that is already busy
     * send no broadcast.
     */
    public final void markBusy(String deviceId) {
        if (!busyDevices.containsKey(deviceId)) {
            DeviceRefreshStatus deviceRefreshStatus = new DeviceRefreshStatus(deviceId, Boolean.TRUE);
            busyDevices.put(deviceRefreshStatus.getDeviceId(), deviceRefreshStatus);
            broadcastApp.publishBroadcast(deviceRefreshStatus);
        }
    }

    public final boolean isBusy(String deviceId) {
        return busyDevices.containsKey(deviceId);
    }

    /**
     * Unlike markBusy, this always publishes, even for an id that was not busy, so every idle
     * update sends a FALSE status.
     */
    public final void markIdle(String deviceId) {
        busyDevices.remove(deviceId);
        broadcastApp.publishBroadcast(new DeviceRefreshStatus(deviceId, Boolean.FALSE));
    }

    public final void onDeviceUpdated(DeviceWithStaticData convertedDevice) {
		HttpDevice httpDevice = convertedDevice.getDevice();
		if (isActive(httpDevice)) {
			markBusy(httpDevice.idPK);
		} else {
			markIdle(httpDevice.idPK);
		}
    }
}
