package com.lordemex.domain.repositories.base;

import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDevice;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.ControlStateCommand;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

import io.reactivex.Observable;

import java.util.List;

/**
 * Reads return Observable and writes return io.reactivex.Completable, except getDeviceList, clear and refresh, which
 * return directly.
 */
public interface DeviceRepository {
    List<DeviceWithStaticData> getDeviceList();

    Observable<List<DeviceWithStaticData>> getDevices();

    Observable<DeviceWithStaticData> getDevice(String deviceUdn);

    /**
     * getDeviceData is declared separately from getDevice, with the same argument and result type.
     */
    Observable<DeviceWithStaticData> getDeviceData(String deviceUdn);

    Observable<List<DeviceWithStaticData>> getDevicesWithData();

    io.reactivex.Completable sendControlState(HttpDevice device, ControlStateCommand command);

    io.reactivex.Completable renameDevice(String udn, final String newName);

    io.reactivex.Completable setDeviceEnabled(String udn, boolean enabled);

    io.reactivex.Completable setDeviceOption(String udn, boolean status, String option);

    io.reactivex.Completable setDeviceRoom(String udn, String newRoom);

    /**
     * Takes no argument, unlike every other mutator here, which names the device by UDN: every
     * source reloads its device list (the device screens sync the devices with it).
     */
    io.reactivex.Completable removeDevice();

    void clear();

    void refresh();
}
