package com.prilenia.core;

import android.text.TextUtils;

import com.prilenia.devicehelpers.DeviceBusyTracker;
import com.lordemex.data.ezlo.hub.nma.models.pojo.device.EzloDevice;
import com.lordemex.data.service.mios.models.controller.userdata.http.Room;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Process-wide cache of the current controller's devices and rooms, the dashboard card counters
 * and the temperature unit, filled by the device repositories and read by the screens. Code that
 * iterates devicesArrayList while it may change synchronizes on the list.
 */
public final class DataCoreManager {

    /**
     * Devices of the current controller with their static data.
     */
    public static ArrayList<DeviceWithStaticData> devicesArrayList = new ArrayList<>();

    /**
     * Devices of the current hub as the hub reports them.
     */
    public static ArrayList<EzloDevice> ezloDevices = new ArrayList<>();

    /**
     * Devices that can trigger a scene.
     */
    public static ArrayList<DeviceWithStaticData> triggerCapableDevices = new ArrayList<>();

    public static List<Room> roomsList = new ArrayList<>();

    public static int cardSecurityTrippedDevices;
    /**
     * -1 without devices, 1 when a device is unreachable, 0 otherwise.
     */
    public static int cardStatusDroppedDevices;
    public static int cardStatusFailedDevices;

    /**
     * Whether the controller shows temperatures in Fahrenheit.
     */
    public static boolean IS_FAHRENHEIT;

    public static boolean SHOULD_SHOW_UNIT_3G_DIALOG;

    /**
     * Which devices are busy (a command or refresh running); created on first use of this class,
     * after the application has set up the components.
     */
    public static final DeviceBusyTracker deviceRefreshManager = new DeviceBusyTracker();

    private DataCoreManager() {
    }

    public static void cacheDevicesArrayList(List<DeviceWithStaticData> devices) {
        devicesArrayList = new ArrayList<>(devices);
    }

    /**
     * @param temperatureFormat the controller's unit, "F" or "C"; null leaves Celsius.
     */
    public static void cacheTemperatureFormat(String temperatureFormat) {
        IS_FAHRENHEIT = "F".equalsIgnoreCase(temperatureFormat);
    }

    /**
     * @return the cached device with that id, or null.
     */
    public static DeviceWithStaticData getCachedHttpDeviceWithId(String deviceId) {
        synchronized (devicesArrayList) {
            for (DeviceWithStaticData device : devicesArrayList) {
                if (TextUtils.equals(device.getDevice().idPK, deviceId)) {
                    return device;
                }
            }
        }
        return null;
    }

    /**
     * @return the hub device with that id, or null.
     */
    public static EzloDevice getEzloDeviceById(String id) {
        for (EzloDevice device : ezloDevices) {
            if (TextUtils.equals(device.get_id(), id)) {
                return device;
            }
        }
        return null;
    }

    /**
     * Replaces the cached device with the same id, or adds it when it is not cached.
     */
    public static void updateCachedDeviceWithStaticData(DeviceWithStaticData device) {
        synchronized (devicesArrayList) {
            for (int i = 0; i < devicesArrayList.size(); i++) {
                if (TextUtils.equals(devicesArrayList.get(i).getDevice().idPK, device.getDevice().idPK)) {
                    devicesArrayList.set(i, device);
                    return;
                }
            }
            devicesArrayList.add(device);
        }
    }

    /**
     * Removes the device from the device list.
     */
    public static void deleteDevice(String deviceId) {
        synchronized (devicesArrayList) {
            Iterator<DeviceWithStaticData> iterator = devicesArrayList.iterator();
            while (iterator.hasNext()) {
                if (TextUtils.equals(iterator.next().getDevice().idPK, deviceId)) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Removes a device the hub reported as removed from both the hub devices and the device list.
     */
    public static void deleteCachedDevice(String id) {
        Iterator<EzloDevice> iterator = ezloDevices.iterator();
        while (iterator.hasNext()) {
            if (TextUtils.equals(iterator.next().get_id(), id)) {
                iterator.remove();
            }
        }
        deleteDevice(id);
    }
}
