/*
 * Routes device reads and writes to one of three device sources according to the current
 * connection type. It re-checks ConnectionStateHolder on each call, so a returned stream keeps the
 * source picked when it was created. getDevicesWithData also records every emitted list as the
 * trigger-capable devices through TriggerCapableDevicesConsumer. getDeviceList returns a plain
 * List directly instead of a stream.
 */
package com.prilenia.repository;

import com.prilenia.util2.ConnectionStateHolder;
import com.prilenia.util2.ConnectionType;
import com.prilenia.repository.cloud.VoiDeviceRepository;


import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDevice;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.ControlStateCommand;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;
import com.lordemex.domain.util.AppRxSchedulers;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

public class DeviceRepository extends BaseRepository implements com.lordemex.domain.repositories.base.DeviceRepository {
    private final AppRxSchedulers appRxSchedulers;
    private final VoiDeviceRepository cloudDeviceRepo;
    private final com.prilenia.ui8.devicerepo.DeviceRepository mmsDeviceRepo;
    private final com.prilenia.ui8.nma.data.repository.ezlo.DeviceRepository wsDeviceRepo;

    public DeviceRepository(com.prilenia.ui8.nma.data.repository.ezlo.DeviceRepository wsDeviceRepo, com.prilenia.ui8.devicerepo.DeviceRepository mmsDeviceRepo, VoiDeviceRepository cloudDeviceRepo, AppRxSchedulers appRxSchedulers) {
        super();
        this.wsDeviceRepo = wsDeviceRepo;
        this.mmsDeviceRepo = mmsDeviceRepo;
        this.cloudDeviceRepo = cloudDeviceRepo;
        this.appRxSchedulers = appRxSchedulers;
    }

    // Picks the device source matching the current connection type; falls back to the cloud one
    private final com.lordemex.domain.repositories.base.DeviceRepository selectRepository() {
        ConnectionType connectionType = ConnectionStateHolder.getConnectionType();
        // RemoteAccess gives mmsDeviceRepo and FullAccess gives wsDeviceRepo. Any other type falls
        // through to cloudDeviceRepo, including a null from the holder, since instanceof is false
        // for null.
        return connectionType instanceof ConnectionType.RemoteAccess ? this.mmsDeviceRepo : connectionType instanceof ConnectionType.FullAccess ? this.wsDeviceRepo : this.cloudDeviceRepo;
    }

    @Override
    public Observable<DeviceWithStaticData> getDevice(String deviceId) {
        // There is no subscribeOn here, nor in sendControlState, setDeviceEnabled, renameDevice or
        // getDevicesWithData. Those run wherever the source schedules them.
        return selectRepository().getDevice(deviceId);
    }

    @Override
    public Completable setDeviceOption(String id, boolean set, String option) {
        return selectRepository().setDeviceOption(id, set, option).subscribeOn(this.appRxSchedulers.getNetwork());
    }

    @Override
    public Observable<List<DeviceWithStaticData>> getDevicesWithData() {
        // doOnNext stores each emitted list before passing it on. As a result,
        // DataCoreManager.triggerCapableDevices holds a copy of the latest list a subscriber has
        // received.
        return selectRepository().getDevicesWithData().doOnNext(TriggerCapableDevicesConsumer.INSTANCE);
    }

    @Override
    public Completable sendControlState(HttpDevice httpDevice, ControlStateCommand command) {
        return selectRepository().sendControlState(httpDevice, command);
    }

    @Override
    public void refresh() {
        // Unlike every other method here, refresh skips selectRepository and always refreshes the
        // ws source, whatever the connection type.
        this.wsDeviceRepo.refresh();
    }

    @Override
    public Observable<DeviceWithStaticData> getDeviceData(String deviceId) {
        return selectRepository().getDeviceData(deviceId).subscribeOn(this.appRxSchedulers.getNetwork());
    }

    @Override
    public Completable setDeviceEnabled(String deviceId, boolean enabled) {
        return selectRepository().setDeviceEnabled(deviceId, enabled);
    }

    @Override
    public void clear() {
        // Only the currently selected source is cleared; the other two are not touched by this
        // call.
        selectRepository().clear();
    }

    @Override
    public Observable<List<DeviceWithStaticData>> getDevices() {
        return selectRepository().getDevices().subscribeOn(this.appRxSchedulers.getNetwork());
    }

    @Override
    public List<DeviceWithStaticData> getDeviceList() {
        // Synchronous: returns the selected source's list directly, with no stream or scheduler
        // involved.
        return selectRepository().getDeviceList();
    }

    @Override
    public Completable renameDevice(String deviceId, String name) {
        return selectRepository().renameDevice(deviceId, name);
    }

    @Override
    public Completable setDeviceRoom(String deviceId, String roomId) {
        return selectRepository().setDeviceRoom(deviceId, roomId).subscribeOn(this.appRxSchedulers.getNetwork());
    }

    @Override
    public Completable removeDevice() {
        return selectRepository().removeDevice().subscribeOn(this.appRxSchedulers.getNetwork());
    }
}
