package com.lordemex.domain.repositories.base;

import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDevice;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.ControlStateCommand;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

import i.a.p_2;

import java.util.List;

/**
 * Reads return p_2 and writes return i.a.b, except getDevicesWithData, clear and refresh, which
 * return directly.
 */
public interface DeviceRepository {
    p_2<List<DeviceWithStaticData>> getDeviceList();

    p_2<List<DeviceWithStaticData>> getDevices();

    p_2<DeviceWithStaticData> getDevice(String deviceUdn);

    /**
     * getDeviceData is declared separately from getDevice, with the same argument and result type.
     */
    p_2<DeviceWithStaticData> getDeviceData(String deviceUdn);

    List<DeviceWithStaticData> getDevicesWithData();

    i.a.b sendControlState(HttpDevice device, ControlStateCommand command);

    i.a.b renameDevice(String udn, final String newName);

    i.a.b setDeviceEnabled(String udn, boolean enabled);

    i.a.b setDeviceOption(String udn, boolean status, String option);

    i.a.b setDeviceRoom(String udn, String newRoom);

    /**
     * Takes no argument, unlike every other mutator here, which names the device by UDN.
     */
    i.a.b removeDevice();

    void clear();

    void refresh();
}
