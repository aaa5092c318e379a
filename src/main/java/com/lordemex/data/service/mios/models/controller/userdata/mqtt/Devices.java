package com.lordemex.data.service.mios.models.controller.userdata.mqtt;

import com.lordemex.data.utils.DeviceUtils;

import java.util.List;

import n.Observable;
import n.n.Func1;

/**
 * Wraps a list of MQTT devices. getDevicesWithPanel returns that list as it is; the other getters
 * return a filtered result.
 */
public class Devices {

    private final List<MqttDevice> devices;

    public Devices(List<MqttDevice> devices) {
        this.devices = devices;
    }

    public Devices(MqttUserData mqttUserData) {
       devices = Observable.N(mqttUserData.devices.values()).P0().N0().b();
    }

    public List<MqttDevice> filterDevices(Func1<? super MqttDevice, Boolean> filterFunction) {
        return Observable.N(devices).C(filterFunction).P0().N0().b();
    }

    public List<MqttDevice> getDevices() {
        // Keeps only devices whose id passes DeviceUtils.isDeviceSensor.
        return filterDevices(device -> DeviceUtils.isDeviceSensor(device.getId()));
    }

    public List<MqttDevice> getDevicesWithPanel() {
        return devices;
    }

    public List<MqttDevice> getEnableDevices() {
        return filterDevices(MqttDevice::isEnable);
    }
}
