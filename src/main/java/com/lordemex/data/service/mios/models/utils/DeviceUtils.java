package com.lordemex.data.service.mios.models.utils;

import com.lordemex.data.service.mios.models.controller.userdata.device.Device;
import com.lordemex.data.service.mios.models.controller.userdata.http.device.ControlURL;
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDevice;
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDeviceBuilder;
import com.lordemex.data.service.mios.models.controller.userdata.http.status.Tooltip;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Helpers that turn the controller's device JSON structures into the values the device models keep.
 */
public final class DeviceUtils {

    private static final String PANEL_DEVICE_ID = "0";

    private DeviceUtils() {
    }

    /**
     * A state is kept in a device's service/variable map only when it names its service.
     */
    public static boolean isValidState(String deviceType, String service) {
        return service != null && service.length() > 0;
    }

    /**
     * The device's control URL: the first entry of its "ControlURLs" map, or null without one.
     */
    public static ControlURL getControlUrlFromMap(Map<String, ControlURL> controlUrls) {
        if (controlUrls == null || controlUrls.isEmpty()) {
            return null;
        }
        return controlUrls.values().iterator().next();
    }

    /**
     * The tooltip text to show: tag2 when the tooltip is displayed (display 1), else null.
     */
    public static String getTooltipValue(Tooltip tooltip) {
        if (tooltip == null || tooltip.display != 1) {
            return null;
        }
        return tooltip.tag2;
    }

    /**
     * The devices of a user data device list as HTTP devices: an MQTT device keeps what every device has.
     */
    public static List<HttpDevice> devicesListToHttpDevices(List<? extends Device> devices) {
        List<HttpDevice> httpDevices = new ArrayList<>();
        if (devices != null) {
            for (Device device : devices) {
                if (device instanceof HttpDevice) {
                    httpDevices.add((HttpDevice) device);
                } else if (device != null) {
                    httpDevices.add(new HttpDeviceBuilder().setId(device.id).setName(device.name).setDeviceType(device.deviceType)
                            .setStatus(device.status).setParentId(device.parentId).setCategoryNum(device.categoryNum)
                            .setSubcategoryNum(device.subcategoryNum).create());
                }
            }
        }
        return httpDevices;
    }

    /**
     * The panel (or bridge) of an MQTT controller is its device 0.
     */
    public static boolean isDevicePanel(String deviceId) {
        return PANEL_DEVICE_ID.equals(deviceId);
    }

    /**
     * Every device of an MQTT controller other than its panel is one of its sensors.
     */
    public static boolean isDeviceSensor(String deviceId) {
        return deviceId != null && !isDevicePanel(deviceId);
    }
}
