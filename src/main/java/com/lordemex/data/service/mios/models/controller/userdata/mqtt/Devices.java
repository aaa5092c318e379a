/*
 * Holds a list of MQTT devices, either taken as given or copied out of the values of a user data
 * devices map, and serves it whole or filtered. Each filter runs a blocking RxJava pass and
 * returns a new list.
 */
package com.lordemex.data.service.mios.models.controller.userdata.mqtt;

import com.lordemex.data.service.mios.models.utils.DeviceUtils;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class Devices {

    private final List<MqttDevice> devices;

    public Devices(List<MqttDevice> devices) {
        this.devices = devices;
    }

    public Devices(MqttUserData mqttUserData) {
       devices = Observable.from(mqttUserData.devices.values()).toList().toBlocking().first();
    }

    public List<MqttDevice> filterDevices(Func1<? super MqttDevice, Boolean> filterFunction) {
        return Observable.from(devices).filter(filterFunction).toList().toBlocking().first();
    }

    public List<MqttDevice> getDevices() {
        return filterDevices(device -> DeviceUtils.isDeviceSensor(device.getId()));
    }

    /**
     * Returns the stored list itself, unfiltered.
     */
    public List<MqttDevice> getDevicesWithPanel() {
        return devices;
    }

    public List<MqttDevice> getEnableDevices() {
        return filterDevices(MqttDevice::isEnable);
    }
}
