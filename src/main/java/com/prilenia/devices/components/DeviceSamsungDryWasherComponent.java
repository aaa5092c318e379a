/*
 * Reads washer or dryer progress and remaining time from an appliance's state map whenever
 * onStateChanged is given one, after letting the parent parse the same map first. Each state's
 * value string is copied into a plain map, and the needed variables are looked up there with an
 * empty-string default. The getters return whatever the last parse stored.
 */
package com.prilenia.devices.components;

import com.prilenia.helpers.AppUtils;
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDeviceState;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.DeviceControl;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

import java.util.HashMap;
import java.util.Map;

/**
 * Shared by washers and dryers. The device type decides which progress variable is read.
 */
public class DeviceSamsungDryWasherComponent extends DeviceSamsungSmartControlComponent {
    private static final long serialVersionUID = 114L;

    /**
     * Both are null until onStateChanged has run at least once.
     */
    private String remainingTime;
    private String progressStatus;

    public DeviceSamsungDryWasherComponent(DeviceWithStaticData device, DeviceControl deviceControl) {
        super(device, deviceControl);
    }

    @Override
    protected void onStateChanged(Map<String, HttpDeviceState> states) {
        super.onStateChanged(states);

        // Keyed by state name and holding only each state's value string, so the lookups below
        // work on plain strings.
        Map<String, String> values = new HashMap<>();

        for(Map.Entry<String, HttpDeviceState> entry : states.entrySet()) {
            values.put(entry.getKey(), entry.getValue().value);
        }

        // The match is case-insensitive. Any other device type, not only a dryer, reads
        // DryerProgressStatus.
        if (device.getDevice().deviceType.equalsIgnoreCase("urn:schemas-micasaverde-com:device:SamsungAppliances_WAS:1")) {
            progressStatus = AppUtils.getOrDefaultValue(values, "WasherProgressStatus", "");
        } else {
            progressStatus = AppUtils.getOrDefaultValue(values, "DryerProgressStatus", "");
        }

        // Both kinds use the same RemainingTime variable.
        remainingTime = AppUtils.getOrDefaultValue(values, "RemainingTime", "");
    }

    /**
     * Empty when the map had no RemainingTime entry.
     */
    public String getRemainingTime() {
        return remainingTime;
    }

    public String getProgressStatus() {
        return progressStatus;
    }
}
