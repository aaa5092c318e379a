/*
 * Builds a list of NortekDevice wrappers once from user data, dropping panel devices and disabled
 * devices. Queries run a predicate over that list through filterDevices and return a new list each
 * time, while getDevices hands out the stored list itself.
 */
package com.lordemex.data.service.nortek.models;

import android.text.TextUtils;

import com.lordemex.data.service.mios.models.controller.userdata.mqtt.MqttUserData;
import com.lordemex.data.service.mios.models.utils.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class NortekDevices {
    private final List<NortekDevice> devices;

    public NortekDevices(MqttUserData userData) {
        // Observable.from over a collection emits synchronously, and toList always emits exactly
        // one list, empty when nothing passes, so first() returns at once.
        devices = Observable.
                from(userData.devices.values())
                .filter(mqttDevice -> {
                    final boolean shouldSkip = DeviceUtils.isDevicePanel(mqttDevice.getId())
                            || !mqttDevice.isEnable();
                    return !shouldSkip;
                })
                .map(NortekDevice::new)
                .toList()
                .toBlocking()
                .first();
    }

    /**
     * Blocks until the filtered list is built and returns a fresh list on every call.
     */
    private List<NortekDevice> filterDevices(Func1<? super NortekDevice, Boolean> filter) {
        List<NortekDevice> filteredDevices = Observable.from(devices)
                .filter(filter)
                .toList()
                .toBlocking()
                .first();

        return filteredDevices;
    }

    public NortekDevice getDeviceById(CharSequence deviceId) {
        List<NortekDevice> value = new ArrayList<>();
        // TextUtils.equals accepts null on either side, so a null id matches only a device whose
        // id is also null.
        value.addAll(filterDevices(nortekDevice -> {
            return TextUtils.equals(nortekDevice.getId(), deviceId);
        }));
        NortekDevice device;
        // If several devices share the id, the first in list order wins; no match gives null.
        if(value.size() > 0) {
            device = value.get(0);

        } else device = null;

        return device;
    }

    public List<NortekDevice> getDevices() { return devices; }

    /**
     * Construction already drops devices that were disabled, so this differs from getDevices only
     * when a wrapped device's enabled state changes later.
     */
    public List<NortekDevice> getEnableDevices() {
        return filterDevices(NortekDevice::isEnable);
    }

    public List<NortekDevice> getInTroubleDevices() {
        // A device that is in trouble, tampered, or both is included.
        return filterDevices(nortekDevice -> {
            return nortekDevice.isInTrouble() || nortekDevice.isTampered();
        });
    }

    public List<NortekDevice> getOpenedDevices() {
        return filterDevices(NortekDevice::isOpened);
    }

    public List<NortekDevice> getSetupDevices() {
        // Selects devices whose id DeviceUtils classes as a sensor, not those for which isSetup is
        // true.
        return filterDevices(nekDevice -> {
            return DeviceUtils.isDeviceSensor(nekDevice.getId());
        });
    }
}
