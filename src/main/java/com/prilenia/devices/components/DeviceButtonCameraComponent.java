/*
 * Switches a camera button. Without scene action data it marks the device busy and sends a camera
 * command; with action data it writes the control into that action through updateDeviceState.
 */
package com.prilenia.devices.components;

import com.prilenia.core.DataCoreManager;
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDeviceState;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.DeviceControl;
import com.lordemex.domain.camera.ArchiveVideoCommand;
import com.lordemex.domain.camera.CameraPtzOrRecordCommand;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

import java.util.Map;

import rx.schedulers.Schedulers;

public class DeviceButtonCameraComponent extends DeviceButtonComponent {

    private static final long serialVersionUID = 41950811273057699L;

    public DeviceButtonCameraComponent(DeviceWithStaticData device, DeviceControl deviceControl) {
        super(device, deviceControl);
    }

    /**
     * A positive state on a camera whose Camera1 IsEzloCamera variable is "1" starts an
     * ArchiveVideoCommand. Every other case sends CameraPtzOrRecordCommand with the value
     * inverted: state 1 sends "0" and state 0 sends "1". Success does nothing, and errors are only
     * printed or logged.
     */
    public void setCameraPower(int state) {
        if (actionData == null) {
            final String deviceId = device.getDevice().idPK;
            DataCoreManager.deviceRefreshManager.markBusy(deviceId);
            // Ezlo cameras get their own command when switched with a positive state
            boolean isEzCam = false;
            // A missing service or variable leaves isEzCam false.
            Map<String, Map<String, HttpDeviceState>> states = device.getDevice().states;
            if (states.containsKey("urn:micasaverde-com:serviceId:Camera1")) {
                if (states.get("urn:micasaverde-com:serviceId:Camera1").containsKey("IsEzloCamera")) {
                    isEzCam = states.get("urn:micasaverde-com:serviceId:Camera1").get("IsEzloCamera").value.equals("1");
                }
            }
            if (isEzCam && state > 0) {
                new ArchiveVideoCommand(deviceId)
                        .execute()
                        .observeOn(Schedulers.io())
                        .subscribe(result -> {
                        }, e -> e.printStackTrace());
            } else {
                String onOff = state > 0 ? "0" : "1";
                new CameraPtzOrRecordCommand(deviceId, onOff)
                        .execute()
                        .subscribe(
                                r -> {
                                },
                                e -> {
                                    timber.log.Timber.e("SendCameraCommandUseCase error: " + e.getMessage());
                                }
                        );
            }
        } else {
            updateDeviceState();
        }
    }
}
