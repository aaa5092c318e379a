/*
 * Read-only device repository for VOI devices. getDevices fetches the devices, maps each one
 * through DeviceMapper into a DeviceWithStaticData and caches the list, which getDeviceList
 * returns. Lookups by id run the same fetch and filter it by id. Write operations return a failing
 * Completable, refresh throws at once, and getDevicesWithData always emits one empty list.
 */
package com.prilenia.repository.cloud;

import com.prilenia.staticdata.DeviceMapper;
import com.lordemex.data.ezlo.hub.nma.models.pojo.device.EzloDevice;
import com.lordemex.data.service.mios.models.cloud.voi.VoiDeviceItem;
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDevice;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.ControlStateCommand;
import com.lordemex.domain.c.cloud.GetVoiDevicesUseCase;
import com.lordemex.domain.repositories.base.DeviceRepository;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;
import com.lordemex.domain.util.AppRxSchedulers;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class VoiDeviceRepository implements DeviceRepository {
    private final DeviceMapper deviceMapper;
    private final AppRxSchedulers rxSchedulers;
    /**
     * volatile because doOnSuccess writes it on the network scheduler while getDeviceList may read
     * it from another thread.
     */
    private volatile List<DeviceWithStaticData> devices;

    public VoiDeviceRepository(DeviceMapper deviceEzloToMiosMapper, AppRxSchedulers rxSchedulers) {
        deviceMapper = deviceEzloToMiosMapper;
        this.rxSchedulers = rxSchedulers;
        devices = Collections.emptyList();
    }

    /**
     * Fails only when subscribed to, unlike refresh, which throws as soon as it is called.
     */
    private io.reactivex.Completable unsupportedCompletable() {
        return io.reactivex.Completable.error(new RuntimeException("Operation not supported"));
    }

    @Override
    public Observable<DeviceWithStaticData> getDevice(String deviceId) {
        return getDeviceData(deviceId);
    }

    @Override
    public io.reactivex.Completable setDeviceOption(String id, boolean enabled, String value) {
        return unsupportedCompletable();
    }

    @Override
    public Observable<List<DeviceWithStaticData>> getDevicesWithData() {
        return Observable.just(Collections.<DeviceWithStaticData>emptyList());
    }

    @Override
    public io.reactivex.Completable sendControlState(HttpDevice httpDevice, ControlStateCommand command) {
        return unsupportedCompletable();
    }

    @Override
    public void refresh() {
        throw new RuntimeException("Operation not supported");
    }

    @Override
    public Observable<DeviceWithStaticData> getDeviceData(String deviceId) {
        // Each call runs a new fetch and emits only matching devices, so an unknown id completes
        // with no items and each device with a duplicate id is emitted.
        return getDevices().flatMapIterable(DeviceListFlattener.INSTANCE).filter(new DeviceIdMatcher(deviceId));
    }

    @Override
    public io.reactivex.Completable setDeviceEnabled(String deviceId, boolean enabled) {
        return unsupportedCompletable();
    }

    @Override
    public void clear() {
        devices = Collections.emptyList();
    }

    // Loads the VOI devices once, maps them and caches the result.
    @Override
    public Observable<List<DeviceWithStaticData>> getDevices() {
        return new GetVoiDevicesUseCase().perform()
                .first(Collections.<VoiDeviceItem>emptyList())
                .onErrorReturn(EmptyVoiDeviceFallback.INSTANCE)
                .map(voiDevices -> {
                    List<EzloDevice> list = new ArrayList<>(voiDevices.size());
                    for (VoiDeviceItem voiDevice : voiDevices) {
                        list.add(deviceMapper.fromVoiDevice(voiDevice));
                    }
                    return list;
                })
                .map(voiEzloDevices -> {
                    // Second stage turns each mapped EzloDevice into a DeviceWithStaticData,
                    // keeping the order of the VOI items.
                    List<DeviceWithStaticData> list = new ArrayList<>(voiEzloDevices.size());
                    for (EzloDevice voiEzloDevice : voiEzloDevices) {
                        list.add(deviceMapper.toDeviceWithStaticData(voiEzloDevice, null));
                    }
                    return list;
                })
                .doOnSuccess(list -> devices = list)
                .toObservable()
                .subscribeOn(rxSchedulers.getNetwork());
    }

    @Override
    public List<DeviceWithStaticData> getDeviceList() {
        return devices;
    }

    @Override
    public io.reactivex.Completable renameDevice(String deviceId, String name) {
        return unsupportedCompletable();
    }

    @Override
    public io.reactivex.Completable setDeviceRoom(String deviceId, String roomId) {
        return unsupportedCompletable();
    }

    @Override
    public io.reactivex.Completable removeDevice() {
        // Runs a device fetch, which refreshes the cache, and completes without passing the list
        // on.
        return getDevices().ignoreElements();
    }
}
