/*
 * Predicates over a device with its static data: whether it may be displayed, whether it is in the
 * camera category, and whether a camera firmware-upgrade flag is set in its state map.
 */
package com.lordemex.domain.util;

import com.lordemex.data.service.mios.models.controller.userdata.device.DeviceState;
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDeviceState;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceFiltersKt {
    public static final boolean canBeDisplayed(DeviceWithStaticData device, boolean onDashboardOnly) {
        Intrinsics.checkNotNullParameter(device, "$this$canBeDisplayed");
        // Invisible devices are always excluded. With onDashboardOnly true, a visible device also
        // needs onDashboard; for example, visible but off the dashboard gives false.
        return !device.getDevice().invisible && (!onDashboardOnly || device.getDevice().onDashboard);
    }

    public static final boolean isCamera(DeviceWithStaticData device) {
        Intrinsics.checkNotNullParameter(device, "$this$isCamera");
        if (device.getDevice().categoryNum == 6) {
            return true;
        }
        return false;
    }

    public static final boolean isCameraFirmwareUpgrading(DeviceWithStaticData device) {
        Intrinsics.checkNotNullParameter(device, "$this$isCameraFirmwareUpgrading");
        // A missing service entry and a missing FirmwareUpgradeInProgress state both leave value
        // null, which gives false. Only the exact string "1" counts as upgrading.
        Map<String, HttpDeviceState> firmwareUpgradeValues = device.getDevice().states.get("urn:micasaverde-com:serviceId:EzvizCamera1");
        DeviceState state;
        String value;
        if (firmwareUpgradeValues != null && (state = firmwareUpgradeValues.get("FirmwareUpgradeInProgress")) != null) {
            value = state.value;
        } else {
            value = null;
        }
        return Intrinsics.areEqual(value, "1");
    }
}
