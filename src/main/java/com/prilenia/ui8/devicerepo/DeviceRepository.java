/*
 * Exposes the account's devices as a shared stream held in a BehaviorSubject. The subject is fed
 * by a subscription to the data source's devices() that starts with the first subscriber and stops
 * when the last one disposes. Device commands go to the data source as RxJava 1 calls converted to
 * RxJava 2. A room move also republishes a locally patched list and sets a flag that makes the
 * next loader subscription drop its first list. getDevices additionally mirrors each list into
 * DataCoreManager.
 */
package com.prilenia.ui8.devicerepo;

import com.prilenia.core.DataCoreManager;
import com.prilenia.repository.BaseRepository;
import com.prilenia.ui8.extensions.RxInteropKt;
import com.prilenia.ui8.extensions.RxSubscribeKt;
import com.prilenia.ui8.mvvm.data.data_source.source.remote.rest.DeviceMmsDataSource;
import com.lordemex.data.service.mios.models.controller.userdata.http.Room;
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDevice;
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDeviceBuilder;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.ControlStateCommand;
import com.lordemex.domain.controller2.AccountDevicesSource;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

import hu.akarnokd.rxjava.interop.RxJavaInterop;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Device repository backed by the MMS device data source.
 */
public final class DeviceRepository extends BaseRepository implements com.lordemex.domain.repositories.base.DeviceRepository {

    private final DeviceMmsDataSource deviceDataSource;
    /**
     * Keeps the latest list and replays it to new subscribers; getValue() is null until the first
     * list arrives.
     */
    private final BehaviorSubject<List<DeviceWithStaticData>> devicesSubject;
    private final Observable<List<DeviceWithStaticData>> devicesPublishedObservable;
    /**
     * Set by setDeviceRoom as soon as it is called, before its Completable runs; read only when
     * subscribeToDevices starts a new loader, and cleared by each list that loader delivers.
     */
    private boolean skipNextDevices;
    /**
     * Number of live subscribers to devicesPublishedObservable. Example: two subscribers give 2;
     * disposing one leaves the loader running, and disposing the second drops the count to 0 and
     * clears disposables.
     */
    private int pendingLoadCount;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public DeviceRepository(DeviceMmsDataSource deviceDataSource) {
        this.deviceDataSource = deviceDataSource;
        devicesSubject = BehaviorSubject.create();
        // Every subscription retains the device loader and every disposal releases it,
        // so the devices keep loading while at least one subscriber remains.
        devicesPublishedObservable = devicesSubject.doOnSubscribe(disposable -> retainLoader())
                .doOnDispose(this::releaseLoader);
    }

    @Override
    public Observable<List<DeviceWithStaticData>> getDevicesWithData() {
        return devicesPublishedObservable;
    }

    @Override
    public List<DeviceWithStaticData> getDeviceList() {
        // Returns null before the loader has delivered any list.
        return devicesSubject.getValue();
    }

    @Override
    public Observable<DeviceWithStaticData> getDevice(String deviceId) {
        return getDeviceData(deviceId);
    }

    @Override
    public Observable<DeviceWithStaticData> getDeviceData(String deviceId) {
        // Each emitted list is searched for the id; a missing id errors this subscriber's stream
        // with "Device not found".
        return devicesPublishedObservable.map(new FindDeviceByIdMapper<>(deviceId));
    }

    @Override
    public Completable setDeviceEnabled(String deviceId, boolean isEnabled) {
        return RxJavaInterop.toV2Completable(deviceDataSource.
                setDeviceFavorite(deviceId, isEnabled).toCompletable());
    }

    @Override
    public Completable setDeviceOption(String id, boolean option, String value) {
        // Calls the data source's deleteDevice with the option flag; only on success is the device
        // removed from DataCoreManager.
        return RxJavaInterop.toV2Single(deviceDataSource.deleteDevice(id, option).toSingle())
                .doOnSuccess(new DeleteDeviceConsumer<>(id)).ignoreElement();
    }

    @Override
    public Completable renameDevice(String deviceId, String name) {
        return RxJavaInterop.toV2Completable(deviceDataSource.setDeviceName(deviceId, name).toCompletable());
    }

    @Override
    public Completable setDeviceRoom(String deviceId, String roomId) {
        skipNextDevices = true;
        return RxJavaInterop.toV2Completable(deviceDataSource.setDeviceToRoom(deviceId, roomId)
                .toCompletable().doOnCompleted(() ->
                {
                    // Runs only after the server call completes, so the local list is patched only
                    // for a successful move.
                    moveDeviceToRoom(roomId, deviceId);
                }));
    }

    @Override
    public void refresh() {
        // Any call throws a RuntimeException.
        throw new RuntimeException("Operation not supported");
    }

    @Override
    public Completable sendControlState(HttpDevice httpDevice, ControlStateCommand command) {
        return RxJavaInterop.toV2Completable(deviceDataSource.sendCommandToDevice(httpDevice, command).toCompletable());
    }

    @Override
    public void clear() {
        // Replaces only the shared cache with an empty list; devicesSubject keeps its last value.
        DataCoreManager.devicesArrayList = new ArrayList<>();

    }

    @Override
    public Completable removeDevice() {
        // Subscribes to the data source's device stream and discards its lists, completing or
        // failing when that stream does.
        return RxInteropKt.toV2Observable(deviceDataSource.devices()).ignoreElements();
    }

    @Override
    public Observable<List<DeviceWithStaticData>> getDevices() {
        // doOnNext runs per subscriber, so with several subscribers each list is copied into
        // DataCoreManager once per subscriber.
        return devicesPublishedObservable.doOnNext(CacheDevicesConsumer.INSTANCE);
    }

    /**
     * Called on every subscription; it starts the loader only when none is active, since
     * disposables is empty at first and after releaseLoader clears it.
     */
    private void retainLoader() {
        pendingLoadCount++;
        if (disposables.size() == 0 || disposables.isDisposed()) {
            subscribeToDevices();
        }
    }

    /**
     * Called on every disposal; the floor at zero keeps a surplus disposal from pushing the count
     * negative, so the next subscriber still counts from one.
     */
    private void releaseLoader() {
        pendingLoadCount--;
        if (pendingLoadCount <= 0) {
            pendingLoadCount = 0;
            disposables.clear();
        }
    }

    /**
     * Delivered lists go straight to devicesSubject; errors are only printed, so the subject gets
     * no terminal event and existing subscribers keep the last list.
     */
    private Disposable subscribeToDevices() {
        // After setDeviceRoom() one emission is skipped, since the cached list is updated locally.
        Disposable disposable = RxInteropKt.toV2Observable(deviceDataSource.devices())
                .skip(skipNextDevices ? 1 : 0).subscribe(list -> {
                    devicesSubject.onNext(list);
                    skipNextDevices = false;
                }, PrintThrowableConsumer.INSTANCE);
        // retainLoader and releaseLoader rely on disposables holding this subscription to tell
        // whether a loader is active and to stop it.
        RxSubscribeKt.clearWith(disposable, disposables);
        return disposable;
    }

    /**
     * Rebuilds the moved device and its children with the new room and republishes the list.
     * Example: cached [A, B with parentId A, C]; moving A gives [C, A', B'], where A' and B' carry
     * roomId and the found Room, and the moved entries go to the end.
     */
    private void moveDeviceToRoom(String roomId, String deviceId) {
        // Snapshot taken now, before the room lookup; any list published in the meantime is
        // replaced by this result.
        List<DeviceWithStaticData> devices = devicesSubject.getValue();
        new AccountDevicesSource().execute().map(RoomsExtractor.INSTANCE)
                .take(1).observeOn(Schedulers.io())
                .subscribe(new Action1<List<Room>>() {
                    @Override
                    public void call(List<Room> rooms) {
                        // Stays null when no room matches or rooms is null; the rebuilt devices
                        // then carry a null Room but still the new roomPk.
                        Room room = null;
                        if (rooms != null) {
                            for (Room candidate : rooms) {
                                if (Intrinsics.areEqual(candidate.id, roomId)) {
                                    room = candidate;
                                    break;
                                }
                            }
                        }

                        List<DeviceWithStaticData> relatedDevices = null;
                        if (devices != null) {
                            List<DeviceWithStaticData> filtered = new ArrayList<>();
                            for (DeviceWithStaticData it : devices) {
                                // Matches the device itself and any device whose parentId is the
                                // moved id; devices whose parent is one of those children do not
                                // match.
                                if (Intrinsics.areEqual(it.getDevice().idPK, deviceId) || Intrinsics.areEqual(it.getDevice().parentId, deviceId)) {
                                    filtered.add(it);
                                }
                            }
                            relatedDevices = new ArrayList<>(filtered.size());
                            for (DeviceWithStaticData it : filtered) {
                                HttpDevice device = new HttpDeviceBuilder(it.getDevice()).setRoomPk(roomId).create();
                                relatedDevices.add(new DeviceWithStaticData(device, it.getStaticDataItem(), it.getDeviceStaticData(), room, it.getItems()));
                            }
                        }

                        List<DeviceWithStaticData> newDevices = devices == null ? null : CollectionsKt.toMutableList(devices);
                        if (newDevices != null) {
                            // Same predicate as the filter above on the same snapshot, so exactly
                            // the rebuilt entries are removed before being appended.
                            CollectionsKt.removeAll(newDevices, (it) -> Intrinsics.areEqual(it.getDevice().idPK, deviceId) || Intrinsics.areEqual(it.getDevice().parentId, deviceId));
                        }

                        if (relatedDevices != null && newDevices != null) {
                            newDevices.addAll(relatedDevices);
                        }

                        // With no cached list, nothing is published.
                        if (newDevices != null) {
                            devicesSubject.onNext(newDevices);
                        }
                    }
                }, PrintErrorAction.INSTANCE);
    }
}
