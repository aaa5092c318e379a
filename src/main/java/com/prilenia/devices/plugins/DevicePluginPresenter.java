/*
 * Drives the plugin screen for one device id: it loads that device from the repository, keeps it
 * in deviceWithStaticData, and applies later Item broadcasts, room moves and control commands to
 * that state. resume() starts both the load and the Item subscription. A failed load calls
 * syncDevice, which runs removeDevice and then reloads with triedToSync set, so a second failure
 * closes the view instead of retrying again. Room and command results are observed on the Android
 * main thread before they touch the view or progress bar. deviceRepository and broadcastApp come
 * from the app component and are needed by every request.
 */
package com.prilenia.devices.plugins;

import com.homeautomation.signature.R;
import com.prilenia.core.DataCoreManager;
import com.prilenia.messaging.BasePresenter;
import com.prilenia.ui8.o1.a.b.broadcast.BroadcastRepository;
import com.prilenia.staticdata.DeviceMapper;
import com.prilenia.ui8.di.holder.ComponentHolder;
import com.prilenia.ui8.bundle.ControllerChecks;
import com.lordemex.data.ezlo.hub.nma.models.pojo.device.EzloDevice;
import com.lordemex.data.service.mios.models.controller.userdata.http.Room;
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDevice;
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDeviceBuilder;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.StaticDataItem;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.ControlStateCommand;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.ControlStateCommandParametersItem;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.DeviceControl;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.DeviceControlState;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.StaticDataTab;
import com.lordemex.data.service.mios.models.info.Link;
import com.lordemex.data.service.mios.models.info.ProductGuide;
import com.lordemex.data.service.mios.models.info.VideoUrlResponse;
import com.lordemex.data.service.mios.ws.atom_device.Item;
import com.lordemex.domain.repositories.base.DeviceRepository;
import com.lordemex.domain.usecase.info.GetVideoUrlsAction;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;
import com.lordemex.domain.util.RxSchedulersKt;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Action1;

public final class DevicePluginPresenter extends BasePresenter<PluginsView>
        implements PluginsPresenter {

    /**
     * Public so the members injector can assign it; every load, rename, room change and command
     * request goes through it.
     */
    public DeviceRepository deviceRepository;
    public BroadcastRepository broadcastApp;

    /**
     * Converts an EzloDevice back to the HttpDevice form the cache stores, used after an Item
     * update.
     */
    private final DeviceMapper ezloMapper = new DeviceMapper();
    /**
     * Device state shared by all methods; null until a load succeeds or a setter is called.
     * updateItem, updateRoom and the send step of sendCommand skip their work while it is null.
     */
    private DeviceWithStaticData deviceWithStaticData;
    /**
     * Room key of the device, recorded on each successful load.
     */
    private String roomId;
    /**
     * Key of the one device this presenter handles, matched against idPK of loaded devices and
     * passed to the rename and room requests.
     */
    private String deviceId;

    public DevicePluginPresenter(PluginsView view, String deviceId) {
        super(view);
        this.deviceId = deviceId;
        ComponentHolder
                .getAppComponent()
                .inject(this);
    }

    /**
     * Loads all devices and keeps the one whose idPK equals deviceId. triedToSync is false on the
     * first attempt and true on the reload that syncDevice makes, and it decides whether an error
     * retries or closes the screen.
     */
    private void loadDevice(boolean triedToSync) {
        showProgressBar(true);
        // The map step narrows the full list to matching entries, so an unknown id yields an empty
        // list rather than an error.
        addDisposable(RxSchedulersKt.applyDefaultSchedulers(deviceRepository.getDevices().map(new Function<List<DeviceWithStaticData>, List<DeviceWithStaticData>>() {
            @Override
            public List<DeviceWithStaticData> apply(List<DeviceWithStaticData> devices) {
                ArrayList list = new ArrayList();
                for (Object device : devices) {
                    if (Intrinsics.areEqual(((DeviceWithStaticData) device).getDevice().idPK, deviceId)) {
                        list.add(device);
                    }
                }
                return list;
            }
        }))
                .subscribe(new Consumer<List<DeviceWithStaticData>>() {
                    @Override
                    public final void accept(List<DeviceWithStaticData> list) {
                        // getOrNull takes the first match, or null for an empty list; if several
                        // devices share the id, only the first is used.
                        DeviceWithStaticData device = kotlin.collections.CollectionsKt.getOrNull(list, 0);
                        showProgressBar(false);
                        if (device != null) {
                            DevicePluginPresenter.this.setDeviceWithStaticData(device);
                            roomId = device.getDevice().roomPk;
                            view.onDeviceLoaded(device);
                        } else {
                            // No device with this id was found, so the screen closes.
                            view.close();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable th) {
                        // On the first failure the devices are synced and loading is retried once
                        if (!triedToSync) {
                            // The progress bar stays visible here; loadDevice(true) shows it again
                            // and hides it when that attempt succeeds or fails.
                            syncDevice();
                            return;
                        }
                        showProgressBar(false);
                        timber.log.Timber.e(th, "Failed to load device " + deviceId);
                        DevicePluginPresenter.this.view.close();
                    }
                }));
    }

    /**
     * Applies a broadcast Item to the current device when it belongs to deviceId. The matching
     * entry is found with indexOf, and so through the Item's equals, and is updated in place.
     * Items for other devices, or Items that arrive before a load, are ignored.
     */
    private void updateItem(Item item) {
        DeviceWithStaticData current = this.deviceWithStaticData;
        if (current != null && Intrinsics.areEqual(this.deviceId, item.getDeviceId())) {
            List itemList = current.getItems();
            int indexOfItem = itemList != null ? itemList.indexOf(item) : -1;
            if (indexOfItem != -1) {
                List itemList2 = current.getItems();
                Item itemToUpdate = itemList2 != null ? (Item) itemList2.get(indexOfItem) : null;
                if (itemToUpdate != null) {
                    itemToUpdate.update(item);
                }
            }

            // The cache write and adapter refresh happen only when DataCoreManager has an
            // EzloDevice with this id; otherwise the in-place item change is the only effect.
            EzloDevice ezloDevice = DataCoreManager.getEzloDeviceById(current.getDevice().idPK);
            DeviceWithStaticData.DeviceWithStaticDataBuilder cacheModelBuilder = new DeviceWithStaticData.DeviceWithStaticDataBuilder(current);

            if (ezloDevice != null) {
                DeviceWithStaticData latest = this.deviceWithStaticData;
                List itemsList = latest == null ? null : latest.getItems();
                List items;
                if (itemsList != null) {
                    // A copy of the current item list, or an empty list when it is null, becomes
                    // the EzloDevice's items; the device is then mapped to HttpDevice and written
                    // to the cache. The presenter keeps its own object, which already holds the
                    // updated item.
                    items = kotlin.collections.CollectionsKt.toMutableList(itemsList);
                } else {
                    items = null;
                }
                if (items == null) {
                    items = kotlin.collections.CollectionsKt.emptyList();
                }
                ezloDevice.setItems(items);

                cacheModelBuilder.setDevice(ezloMapper.toHttpDevice(ezloDevice));
                DataCoreManager.updateCachedDeviceWithStaticData(cacheModelBuilder.build());

                view.refreshAdapter();
            }
        }
    }

    /**
     * Calls removeDevice on the repository and reloads with triedToSync true only when that call
     * completes; the flag makes a second load failure close the view instead of looping.
     */
    private void syncDevice() {
        addRequestDisposable(this.deviceRepository.removeDevice()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(new Action() {
                    @Override
                    public final void run() {
                        loadDevice(true);
                    }
                })
                .subscribe());
    }

    /**
     * Changes only local state: the device's roomPk becomes roomId and its Room holds roomId and
     * roomName. Nothing is sent to the server, so addDeviceToRoom calls this only after its
     * request succeeds.
     */
    private void updateRoom(String roomId, String roomName) {
        DeviceWithStaticData current = this.deviceWithStaticData;
        if (current != null) {
            if (current.getRoom() == null) {
                DeviceWithStaticData.DeviceWithStaticDataBuilder deviceWithStaticDataBuilder = new DeviceWithStaticData.DeviceWithStaticDataBuilder(current);
                deviceWithStaticDataBuilder.setRoom(new Room());
                this.deviceWithStaticData = deviceWithStaticDataBuilder.build();
            }
            // Both the HttpDevice and the wrapper are rebuilt from current, so the other fields of
            // current carry over unchanged.
            HttpDeviceBuilder deviceBuilder = new HttpDeviceBuilder(current.getDevice()).setRoomPk(roomId);

            DeviceWithStaticData.DeviceWithStaticDataBuilder deviceWithStaticDataBuilder = new DeviceWithStaticData.DeviceWithStaticDataBuilder(current);
            HttpDevice httpDevice = deviceBuilder.create();
            deviceWithStaticDataBuilder.setDevice(httpDevice);
            // Room "0" means no room, so it gets an empty name
            deviceWithStaticDataBuilder.setRoom(new Room(roomId, Intrinsics.areEqual(roomId, "0") ? "" : roomName, 0));

            // For example, roomId "5" with name "Kitchen" stores Room("5", "Kitchen", 0), while
            // roomId "0" stores Room("0", "", 0).
            this.deviceWithStaticData = deviceWithStaticDataBuilder.build();
        }
    }

    /**
     * Replaces the shared state directly; same effect as setDeviceWithStaticData.
     */
    @Override
    public void setDevice(DeviceWithStaticData deviceWithStaticData) {
        this.deviceWithStaticData = deviceWithStaticData;
    }

    /**
     * Sends the rename for deviceId with no progress bar and no view update. Success is ignored, a
     * failure is only logged, and the local state keeps the old name.
     */
    @Override
    public void renameDevice(String deviceName) {
        addRequestDisposable(this.deviceRepository.renameDevice(this.deviceId, deviceName).subscribe(NoOpAction.INSTANCE, DeviceNameErrorHandler.INSTANCE));
    }

    /**
     * Each call starts a fresh load and adds another subscription to Item events from the service;
     * every Item received is passed to updateItem.
     */
    @Override
    public void resume() {
        super.resume();
        loadDevice(false);
        addDisposable(this.broadcastApp.observeEventsFromService(Item.class).subscribe(new Consumer<Item>() {
            @Override
            public final void accept(Item item) {
                DevicePluginPresenter.this.updateItem(item);
            }
        }));
    }

    @Override
    public DeviceWithStaticData getDeviceWithStaticData() {
        return this.deviceWithStaticData;
    }

    /**
     * Asks the server to move deviceId to roomId. Only on success is the local state updated,
     * cached and handed to the view; on failure the progress bar is hidden and an error message is
     * shown, and the local room stays as it was.
     */
    @Override
    public void addDeviceToRoom(final String roomId, final String roomName) {
        showProgressBar(true);
        addRequestDisposable(this.deviceRepository.setDeviceRoom(this.deviceId, roomId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action() {
                    @Override
                    public final void run() {
                        showMessage(R.string.ui7_add_device_to_room_success);
                        showProgressBar(false);
                        // updateRoom has to run before getCurrentDevice so that the cached and
                        // saved device carry the new room.
                        updateRoom(roomId, roomName);
                        DeviceWithStaticData device = getCurrentDevice();
                        if (device != null) {
                            DataCoreManager.updateCachedDeviceWithStaticData(device);
                            view.onDeviceSaved(device);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable th) {
                        timber.log.Timber.e("error creating room: " + th.getMessage());
                        showProgressBar(false);
                        showMessage(R.string.ui7_add_device_to_room_failed);
                    }
                }));
    }

    /**
     * Builds a ControlStateCommand in one of two ways and sends it for the loaded device. On new
     * firmware the command comes from the device's static control data, picked by the ControlCode
     * argument; otherwise it is built from service, action and every argument as a parameter.
     */
    @Override
    public void sendCommand(String deviceId, String service, String action, HashMap<String, String> arguments) {
        ControlStateCommand nodeCommand;
        // This parameter list is used only on the older-firmware path.
        ArrayList arrayList = new ArrayList();
        for (Map.Entry<String, String> entry : arguments.entrySet()) {
            arrayList.add(new ControlStateCommandParametersItem(entry.getKey(), entry.getValue()));
        }
        if (ControllerChecks.isNewFirmware()) {
            nodeCommand = new ControlStateCommand.Builder().build();
            DeviceWithStaticData device = this.deviceWithStaticData;
            if (device != null) {
                StaticDataItem staticData = device.getStaticDataItem();
                if (staticData != null) {
                    StaticDataTab tab = staticData.tab;
                    if (tab != null) {
                        List<DeviceControl> deviceControlList = tab.control;
                        if (deviceControlList != null) {
                            // The first control with a state matching the requested ControlCode supplies the command
                            for (DeviceControl deviceControl : deviceControlList) {
                                // Each control's states are scanned in order. If a control has no
                                // matching state, or the matching state has no command,
                                // nodeCommand is reset to an empty command and the search moves
                                // on, so the empty command is sent when nothing matches. Example:
                                // ControlCode "on" checked against states "off" and "on" stops at
                                // the second state and takes its command.
                                Iterator<DeviceControlState> it = deviceControl.states.iterator();
                                DeviceControlState deviceControlState;
                                while (true) {
                                    if (!it.hasNext()) {
                                        deviceControlState = null;
                                        break;
                                    }
                                    deviceControlState = it.next();
                                    String controlCode = deviceControlState.controlCode;
                                    if (controlCode == null ? false : Intrinsics.areEqual(controlCode, arguments.get("ControlCode"))) {
                                        break;
                                    }
                                }
                                if (deviceControlState == null || (nodeCommand = deviceControlState.controlStateCommand) == null) {
                                    nodeCommand = new ControlStateCommand.Builder().build();
                                } else {
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            // ControlKey fills both the Name and the Value parameter, or "" when it is absent;
            // ControlKey "1" sets Name "1" and Value "1".
            String controlKey = arguments.get("ControlKey");
            if (controlKey == null) {
                controlKey = "";
            }
            nodeCommand.updateParameter("Name", controlKey);
            nodeCommand.updateParameter("Value", controlKey);
        } else {
            nodeCommand = new ControlStateCommand.Builder().setService(service).setAction(action).setParameters(arrayList).build();
        }
        // Without a command nothing is sent, and the user is shown a message.
        if (nodeCommand == null) {
            showMessage(R.string.cannot_send_command_to_node);
            return;
        }
        // Sending needs a loaded device with an HttpDevice; without one the method returns with no
        // message.
        DeviceWithStaticData deviceWithStaticData = this.deviceWithStaticData;
        if (deviceWithStaticData != null) {
            HttpDevice httpMigrateDevice = deviceWithStaticData.getDevice();
            if (httpMigrateDevice != null) {
                showProgressBar(true);
                // The progress bar shown before the request is hidden in both the success and the
                // error callback.
                addRequestDisposable(this.deviceRepository.sendControlState(httpMigrateDevice, nodeCommand).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action() {
                            @Override
                            public final void run() {
                                showMessage(R.string.ui7_command_sent);
                                showProgressBar(false);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public final void accept(Throwable th) {
                                timber.log.Timber.e("error sending command: " + th.getMessage());
                                showProgressBar(false);
                                showMessage(R.string.ui7_commnad_failed_to_deliver);
                            }
                        }));
            }
        }
    }

    /**
     * Fetches the video URL entries and narrows them with one VideoUrlMatchFilter built from
     * deviceId and model. Empty results are dropped before the subscriber, so the view changes
     * only when something matched.
     */
    @Override
    public void loadVideoTutorials(String deviceId, String model) {
        VideoUrlMatchFilter videoUrlFilter = new VideoUrlMatchFilter(deviceId, model);

        // The extractor holds the same filter and applies it again to the already filtered list,
        // which leaves the list unchanged, then takes the first entry's guide.
        final FirstProductGuideExtractor productGuideExtractor = new FirstProductGuideExtractor(videoUrlFilter);

        this.addLegacySubscription(execute(new GetVideoUrlsAction(null, 1, null))
                .map(new MatchingVideosMapper<>(videoUrlFilter))
                .filter(NonEmptyCheck.INSTANCE)
                .subscribe(new Action1<List<? extends VideoUrlResponse>>() {
                    @Override
                    public final void call(final List<? extends VideoUrlResponse> list) {
                        FirstProductGuideExtractor extractor = productGuideExtractor;
                        // The guide's link is shown only when the guide, its link and its URL are
                        // all non-null.
                        ProductGuide productGuide = extractor.invoke(list);
                        if (productGuide != null) {
                            Link link = productGuide.link;
                            if (link != null) {
                                String url = link.url;
                                if (url != null) {
                                    DevicePluginPresenter.this.view.showInfoUrl(url);
                                }
                            }
                        }

                        // Separately from the guide, entries whose Android video URL is null or
                        // blank are removed, and the view receives the rest only if any remain.
                        List videosFilteredByAndroidUrl = kotlin.collections.CollectionsKt.toList(AndroidUrlFilter.INSTANCE.invoke(list));
                        if (!videosFilteredByAndroidUrl.isEmpty()) {
                            DevicePluginPresenter.this.view.setVideoUrls(videosFilteredByAndroidUrl);
                        }
                    }
                }, VideoUrlsErrorLogger.INSTANCE));
    }

    /**
     * Returns the same field as getDeviceWithStaticData; addDeviceToRoom reads the state through
     * it.
     */
    public final DeviceWithStaticData getCurrentDevice() {
        return deviceWithStaticData;
    }

    /**
     * loadDevice calls this with the loaded device; same effect as setDevice.
     */
    public final void setDeviceWithStaticData(DeviceWithStaticData deviceWithStaticData) {
        this.deviceWithStaticData = deviceWithStaticData;
    }
}
