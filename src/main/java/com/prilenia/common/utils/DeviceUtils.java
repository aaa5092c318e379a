package com.prilenia.common.utils;

import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDevice;

/**
 * Checks on a controller device's type.
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    /**
     * True for blinds and shades: devices of the window covering device type.
     */
    public static boolean isWindowCovering(HttpDevice device) {
        return device != null && "urn:schemas-micasaverde-com:device:WindowCovering:1".equals(device.deviceType);
    }
}
