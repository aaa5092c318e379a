/*
 * Keeps an in-memory, observable cache of hub devices and per-device settings, and sends device
 * commands to the hub. A full load zips the hub device, item, favorite and gateway requests (plus
 * voice-assistant devices when allowed) with the room list, maps them to DeviceWithStaticData, and
 * emits the result through devicesSubject. After the first load, broadcast handlers patch the
 * cached lists in place of refetching and republish after each change. Device settings live in a
 * second subject keyed by device id, filled lazily per device and patched by setting broadcasts.
 * clear() resets all caches and subscriptions so the next subscriber triggers a fresh load.
 */
package com.prilenia.ui8.nma.data.repository.ezlo

import android.annotation.SuppressLint
import com.homeautomation.signature.R
import com.prilenia.core.DataCoreManager
import com.prilenia.ui8.mvvm.data.data_source.source.remote.mappers.scene.TriggerMapper
import com.prilenia.staticdata.DeviceMapper
import com.prilenia.pincodes.restriction.CardStatusUpdater
import com.prilenia.pincodes.restriction.RoomRepositoryImpl
import com.prilenia.repository.BaseRepository
import com.prilenia.ui8.o1.a.b.broadcast.BroadcastRepository
import com.prilenia.scenes.remote.HubDeviceRequests
import com.prilenia.scenes.remote.HubRepository
import com.prilenia.ui8.extensions.RxSubscribeKt.clearWith
import com.lordemex.data.application.Injection
import com.lordemex.data.ezlo.hub.nma.models.pojo.CustomDeviceSetting
import com.lordemex.data.ezlo.hub.nma.models.pojo.Device
import com.lordemex.data.ezlo.hub.nma.models.pojo.DeviceSetting
import com.lordemex.data.ezlo.hub.nma.models.pojo.Favorite
import com.lordemex.data.ezlo.hub.nma.models.pojo.Gateway
import com.lordemex.data.ezlo.hub.nma.models.pojo.device.EzloDevice
import com.lordemex.data.ezlo.hub.nma.models.pojo.device.utils.convertTo
import com.lordemex.data.ezlo.hub.nma.models.pojo.device.utils.convertToBoolean
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.SetDeviceSettingDictionaryValue
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.scenes.WhenTrigger
import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo.DeviceAdded
import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo.DeviceRemoved
import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo.DeviceSettingDictionaryValueUpdated
import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo.DeviceSettingValueUpdated
import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo.DeviceUpdated
import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo.FavoriteAdded
import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo.FavoriteRemoved
import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo.ItemAdded
import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo.RoomDeleted
import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo.RoomEdited
import com.lordemex.data.service.mios.models.cloud.voi.VoiDeviceItem
import com.lordemex.data.service.mios.models.controller.ControllerStatus
import com.lordemex.data.service.mios.models.controller.userdata.http.Room
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDevice
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDeviceBuilder
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.ControlStateCommand
import com.lordemex.data.service.mios.ws.atom_device.Item
import com.lordemex.domain.c.cloud.GetVoiDevicesUseCase
import com.lordemex.domain.repositories.base.DeviceRepository as DomainDeviceRepository
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData
import com.lordemex.domain.util.AppRxSchedulers
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject
import util.log.Logger
import java.util.concurrent.TimeUnit

class DeviceRepository(
    private val deviceDataSource: HubDeviceRequests,
    private val unitNmaDataSource: HubRepository,
    private val roomNmaRepository: RoomRepositoryImpl,
    private val deviceEzloToMiosMapper: DeviceMapper,
    private val broadcasts: BroadcastRepository,
    private val rxSchedulers: AppRxSchedulers
) :
    BaseRepository(),
    DomainDeviceRepository {
    /**
     * Holds the broadcast and connection-status subscriptions; clear() disposes them, which is why
     * broadcastsRegistered is reset there too.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Guards registerBroadcasts so each handler is subscribed once per lifetime between clear()
     * calls.
     */
    private var broadcastsRegistered = false
    /**
     * Settings per device id; a device appears as a key only after requestDeviceSettings has
     * fetched it, and observers filter on key presence.
     */
    private var deviceSettingsSubject: BehaviorSubject<MutableMap<String, List<DeviceSetting>>> = BehaviorSubject.create()
    /**
     * Replays the last published device list to new subscribers; replaced by a fresh subject in
     * clear() once it has emitted.
     */
    private var devicesSubject: BehaviorSubject<List<DeviceWithStaticData>> = BehaviorSubject.create()
    /**
     * The mapped list that is published; every broadcast handler rebuilds it as a new list rather
     * than mutating it, then calls publishDevices.
     */
    private var devicesWithStaticData: List<DeviceWithStaticData> = emptyList()
    /**
     * Raw device models the static-data list is mapped from; item and favorite broadcasts mutate
     * entries here and remap from them.
     */
    private var ezloDevices: List<EzloDevice> = emptyList()
    /**
     * Triggers fetched per device id, so getDevice only asks the hub once per device until the
     * device is removed or clear() runs.
     */
    private var triggersByDevice: Map<String, List<WhenTrigger>> = emptyMap()

    /**
     * Callers get the replayed list immediately when one exists; the load is triggered lazily by
     * the first subscriber.
     */
    override fun getDevices(): Observable<List<DeviceWithStaticData>> {
        return devicesSubject
            .doOnSubscribe {
                // A load starts if no list was ever emitted or if either cache is empty, so a hub
                // with zero devices refetches on every subscription.
                if (!devicesSubject.hasValue() || ezloDevices.isEmpty() || devicesWithStaticData.isEmpty()) {
                    // The result arrives asynchronously through devicesSubject, which this
                    // subscriber is already attached to.
                    fetchDevices()
                }
            }
    }

    /**
     * Synchronous snapshot of the last loaded list; empty before the first load completes or after
     * clear().
     */
    override fun getDeviceList(): List<DeviceWithStaticData> {
        return devicesWithStaticData
    }

    override fun setDeviceOption(id: String, isFavorite: Boolean, option: String?): Completable {
        // The hub response body is dropped; only success or error reaches the caller.
        return deviceDataSource.deleteDevice(id, option).ignoreElement()
    }

    override fun renameDevice(deviceId: String, name: String): Completable {
        return deviceDataSource.setDeviceName(deviceId, name).ignoreElement()
    }

    override fun setDeviceEnabled(deviceId: String, enabled: Boolean): Completable {
        return deviceDataSource.setDeviceFavorite(deviceId, enabled)
            .ignoreElement()
            .doOnSubscribe {
                // Marks the device busy as soon as the request is subscribed, not when it
                // finishes; it goes idle after three seconds or when a broadcast replaces it.
                scheduleRefresh(deviceId)
            }
    }

    override fun removeDevice(): Completable {
        return Completable.fromAction {
            // Only triggers a full reload; the removal itself is reflected through the
            // DeviceRemoved broadcast handler.
            fetchDevices()
        }
    }

    override fun setDeviceRoom(deviceId: String, roomId: String): Completable {
        return deviceDataSource.setDeviceToRoom(deviceId, roomId).ignoreElement()
    }

    override fun getDeviceData(deviceId: String): Observable<DeviceWithStaticData> {
        // Emits the matching device once per published list, so it keeps emitting as the cache
        // updates and emits nothing while the id is absent.
        return getDevices()
            .flatMapIterable { it }
            .filter { it.device.idPK == deviceId }
    }

    override fun getDevice(deviceId: String): Observable<DeviceWithStaticData> {
        // Taken from the current snapshot, before any load, so it is null when the list has not
        // been loaded yet.
        val deviceWithDataSource = devicesWithStaticData.firstOrNull { it.device.idPK == deviceId }

        // Cached path: triggers for this id were fetched before, so no hub call is made.
        return if (triggersByDevice.containsKey(deviceId)) {
            triggersByDevice[deviceId]?.let { trigger ->
                deviceWithDataSource?.let {
                    // Events are rewritten in place on the shared static-data object, so the list
                    // already held by other subscribers changes too.
                    it.staticDataItem?.eventsList?.clear()
                    it.staticDataItem?.eventsList?.addAll(TriggerMapper.buildStaticEvents(trigger, deviceWithDataSource.items))
                }
            }

            Observable.just(deviceWithDataSource)
        } else {
            // Uncached path: zip pairs the first device emission with the one-shot trigger
            // response, so it emits at most once and completes.
            Observable.zip(
                getDeviceData(deviceId),
                deviceDataSource
                    .getDeviceTriggers(deviceId)
                    .map { it.triggers }
                    .toObservable(),
                BiFunction<DeviceWithStaticData, List<WhenTrigger>, DeviceWithStaticData> { deviceWithStaticData, triggers ->
                    val triggersList = TriggerMapper.buildStaticEvents(triggers, deviceWithStaticData.items)
                    deviceWithStaticData.staticDataItem?.eventsList?.clear()
                    deviceWithStaticData.staticDataItem?.eventsList?.addAll(triggersList)

                    // A new map is built each time, so triggersByDevice is replaced rather than
                    // mutated; the next call for this id takes the cached branch.
                    triggersByDevice = triggersByDevice.toMutableMap().apply { put(deviceId, triggers) }

                    return@BiFunction deviceWithStaticData
                }
            )
        }
    }

    /**
     * Only devices whose id is in the hub's trigger-capable list pass; for example, ids [a, c]
     * against devices a, b, c keep a and c, and the filter reruns on every published list.
     */
    override fun getDevicesWithData(): Observable<List<DeviceWithStaticData>> {
        return deviceDataSource
            .getTriggerCapableDevices()
            .flatMapObservable {
                if (it.devices.isNullOrEmpty()) {
                    // A null or empty id list emits one empty list and completes, without
                    // subscribing to the device stream.
                    return@flatMapObservable Observable.just(emptyList())
                }

                getDevices().map { devices ->
                    devices.filter { device -> it.devices.contains(device.device.idPK) }
                }
            }
    }

    /**
     * Loads the raw device models; the results are matched by position, so the order of the
     * requests below must not change.
     */
    fun loadEzloDevices(): Single<List<EzloDevice>> {
        // A resource flag decides whether voice-assistant devices may be added at all.
        val checkInternetConnectionOnDevice = Injection.provideContext()
            .resources.getBoolean(R.bool.hasVoiceAssistants)

        // Each request falls back to an empty value on error, so one failing request yields fewer
        // devices instead of failing the whole zip.
        val singles: List<Single<*>> = listOf(
            deviceDataSource
                .getDevices()
                .onErrorReturn { emptyList() },
            deviceDataSource
                .getItems()
                .onErrorReturn { emptyList() },
            deviceDataSource
                .getFavorites()
                .onErrorReturn { Favorite() },
            unitNmaDataSource
                .fetchGateways()
                .map { it.gateways }
                .onErrorReturn { emptyList() }
        )
        // Connectivity is read when the Single is subscribed, not when this method is called.
        return Single
            .fromCallable { Injection.provideInternetConnectionUpdates().isConnectedToInternet() }
            .flatMap { hasInternetAccess ->
                val singlesToZip = if (checkInternetConnectionOnDevice && hasInternetAccess) {
                    // The voice-assistant request becomes a fifth zip source only when both the
                    // flag and connectivity allow it; first() takes its first emission or an empty
                    // list.
                    singles + GetVoiDevicesUseCase()()
                        .first(emptyList())
                        .onErrorReturn { emptyList() }
                } else singles
                return@flatMap Single.zip(singlesToZip) {
                    // Positions 0 to 3 are always devices, items, favorites and gateways, in the
                    // order of the list above.
                    val devices = it[0] as List<Device>
                    val itemList = it[1] as List<Item>
                    val favorites = it[2] as Favorite
                    val nmaData = it[3] as List<Gateway>
                    // Each hub device is mapped together with all items, the favorite ids and the
                    // gateways.
                    var ezloDevices = devices
                        .map { device -> deviceEzloToMiosMapper.toEzloDevice(device, itemList, favorites.favorites, nmaData) }

                    // Size 5 means the voice-assistant source was added; with 4 results this block
                    // is skipped.
                    if (it.size > 4) {
                        val voiDevices = it[4] as List<VoiDeviceItem>
                        // Voice-assistant devices that pass isVoiAccount are placed before the hub
                        // devices, so with 2 of them and 10 hub devices the list has 12 entries,
                        // voice-assistant first.
                        ezloDevices = voiDevices
                            .filter(deviceEzloToMiosMapper::isVoiAccount)
                            .map(deviceEzloToMiosMapper::fromVoiDevice) + ezloDevices
                    }
                    return@zip ezloDevices
                }
            }
            .doOnSuccess {
                // The cache is set here and again in buildDevicesWithRooms, so it is filled even
                // when the zip with rooms later fails.
                ezloDevices = it
                CardStatusUpdater.INSTANCE.updateCardStatus(it)
            }
    }

    /**
     * Resets the repository so the next getDevices subscriber starts a fresh load and re-registers
     * broadcast handlers.
     */
    override fun clear() {
        triggersByDevice = emptyMap()
        devicesWithStaticData = emptyList()
        ezloDevices = emptyList()

        // Only a subject that has emitted is completed and replaced; one that never emitted is
        // kept, so its current subscribers stay attached.
        if (devicesSubject.hasValue()) {
            // Current subscribers receive completion and must subscribe again to get the new
            // subject.
            devicesSubject.onComplete()
            devicesSubject = BehaviorSubject.create()
        }

        if (deviceSettingsSubject.hasValue()) {
            deviceSettingsSubject.onComplete()
            deviceSettingsSubject = BehaviorSubject.create()
        }

        // Disposes every broadcast handler and the connection-status subscription, and keeps the
        // container usable for later additions.
        compositeDisposable.clear()
        broadcastsRegistered = false
    }

    fun saveDeviceSetting(settingId: String, value: Any?): Single<Boolean> {
        // Errors are turned into false, so the Single never fails; the cached setting changes only
        // through the DeviceSettingValueUpdated broadcast.
        return deviceDataSource
            .setDeviceSettingValue(settingId, value)
            .map { true }
            .onErrorReturn { false }
    }

    fun setGeneralDeviceSetting(deviceId: String, key: String): Single<Boolean> {
        // Uses the first emitted general setting for this device, which may first trigger a
        // settings fetch, then clears the given dictionary key on that setting's id.
        return observeGeneralDeviceSetting(deviceId)
            .firstOrError()
            .flatMap { setting ->
                deviceDataSource
                    .clearDeviceSettingValue(setting._id, key)
                    .map { true }
                    .onErrorReturn { false }
            }
    }

    fun makeCustomDeviceSetting(
        settingId: String,
        key: String = System.currentTimeMillis().toString(),
        value: SetDeviceSettingDictionaryValue.Value
    ): Single<Boolean> {
        // Success maps to true and any error to false; the cache is updated by the
        // DeviceSettingDictionaryValueUpdated broadcast.
        return deviceDataSource.setDeviceSettingDictionaryValue(settingId, key, value)
            .map { true }
            .onErrorReturn { false }
    }

    fun resetDeviceSetting(settingId: String): Single<Boolean> {
        return deviceDataSource.resetDeviceSetting(settingId)
            .map { true }
            .onErrorReturn { false }
    }

    /**
     * The result is true or false, never an error.
     */
    fun resetDeviceSettings(deviceId: String): Single<Boolean> {
        return deviceDataSource.resetAllDeviceSettings(deviceId)
            .map { true }
            .onErrorReturn { false }
            .doOnSuccess {
                // Runs for both outcomes, since errors became false above; the map is mutated
                // without a new emission, so only later emissions or new subscribers see the key
                // missing, which starts a refetch.
                deviceSettingsSubject.value?.remove(deviceId)
            }
    }

    /**
     * Emits this device's non-general settings, and again after every change to the settings map
     * while the key exists.
     */
    fun observeDeviceSettings(deviceId: String): Observable<List<DeviceSetting>> {
        return deviceSettingsSubject
            .filter {
                // Any emission without this device's key starts a fetch and is dropped; the map
                // emitted by that fetch then passes.
                if (it.containsKey(deviceId)) {
                    true
                } else {
                    requestDeviceSettings(deviceId)
                    false
                }
            }
            .map { it.getValue(deviceId) }
            .map { settings -> settings.filterNot(DeviceSetting::isGeneralSetting) }
            .doOnSubscribe {
                // Covers the case where the subject has no value yet, so the filter above never
                // runs and a fetch must start here.
                if (deviceSettingsSubject.value.isNullOrEmpty()) {
                    requestDeviceSettings(deviceId)
                }
            }
    }

    /**
     * Emits this device's general setting on every settings emission where the key exists.
     */
    fun observeGeneralDeviceSetting(deviceId: String): Observable<DeviceSetting> {
        return deviceSettingsSubject
            .filter {
                if (it.containsKey(deviceId)) {
                    true
                } else {
                    requestDeviceSettings(deviceId)
                    false
                }
            }
            .map { it.getValue(deviceId).first(DeviceSetting::isGeneralSetting) }
            .doOnSubscribe {
                if (deviceSettingsSubject.value.isNullOrEmpty()) {
                    requestDeviceSettings(deviceId)
                }
            }
    }

    @SuppressLint("CheckResult")
    private fun requestDeviceSettings(deviceId: String) {
        deviceDataSource
            .getDeviceSettings(deviceId)
            .map { it.settings }
            .toObservable()
            .subscribe(
                {
                    // With an existing map, plus builds a new map that also holds this device's
                    // entry, replacing any older entry; with no value yet, a new single-entry map
                    // is emitted.
                    deviceSettingsSubject.value
                        ?.plus(deviceId to it)
                        ?.toMutableMap()
                        ?.let(deviceSettingsSubject::onNext)
                        ?: mutableMapOf(deviceId to it)
                            .let(deviceSettingsSubject::onNext)
                },
                { it.printStackTrace() }
            )
    }

    override fun sendControlState(httpDevice: HttpDevice, command: ControlStateCommand): Completable {
        // Commands that name an item go to that item; commands without one are treated as arming
        // or disarming the device.
        val item = command.parameters?.find { it.name == "item" }
        val result = if (item != null) {
            // Missing parameters become empty strings before conversion; for example, a command
            // with item and Value but no ValueType converts Value with an empty type.
            val itemId = command.parameters?.find { it.name == "item" }?.value ?: ""
            val value = command.parameters?.find { it.name == "Value" }?.value ?: ""
            val valueType = command.parameters?.find { it.name == "ValueType" }?.value ?: ""

            deviceDataSource.sendCommandToDevice(
                itemId,
                value.convertTo(valueType, command.service)
            )
        } else {
            // Value defaults to "false" when absent, so a command with no parameters disarms the
            // device.
            deviceDataSource.setArmedSensor(
                httpDevice.idPK,
                (command.parameters?.find { it.name == "Value" }?.value ?: "false").convertToBoolean()
            )
        }

        return result
            .ignoreElement()
            .doOnSubscribe {
                // As in setDeviceEnabled, the device is marked busy as soon as the command is
                // subscribed.
                scheduleRefresh(httpDevice.id)
            }
    }

    /**
     * Reloads every time the controller reports PANEL_CONNECTED, so reconnects repopulate the
     * cache; the subscription lives until clear().
     */
    override fun refresh() {
        Injection.provideControllerService()
            .flatMapObservable { it.connectionStatus() }
            .subscribe(
                {
                    if (it == ControllerStatus.PANEL_CONNECTED) {
                        fetchDevices()
                    }
                },
                Throwable::printStackTrace
            )
            .let { clearWith(it, compositeDisposable) }
    }

    @SuppressLint("CheckResult")
    private fun fetchDevices() {
        // Starts a full reload; results are published through devicesSubject rather than returned.
        Logger.debug("Devices requested")

        // Broadcast handlers are attached once, before the first load result arrives.
        if (!broadcastsRegistered) {
            // Set before registering so a second fetch during registration does not subscribe the
            // handlers twice.
            broadcastsRegistered = true
            registerBroadcasts()
        }
        // The load subscription is not stored, so clear() does not cancel a load already in flight
        // and its result can still be published afterward.
        buildDevicesWithRooms()
            .observeOn(rxSchedulers.network)
            .subscribe(
                {
                    // A full load replaces the list and drops any changes applied by broadcasts in
                    // the meantime.
                    devicesWithStaticData = it

                    Logger.debug("requestDevices subscribe. ${devicesWithStaticData.size}")
                    publishDevices()
                },
                { it.printStackTrace() }
            )
    }

    /**
     * Joins the device load with the first room list; if either fails, the zip fails and the
     * previous list stays published.
     */
    private fun buildDevicesWithRooms(): Single<List<DeviceWithStaticData>> {
        return Single.zip(
            loadEzloDevices(),
            roomNmaRepository.getRooms().firstOrError(),
            BiFunction<List<EzloDevice>, List<Room>, List<DeviceWithStaticData>> { ezloDevices, rooms ->
                this@DeviceRepository.ezloDevices = ArrayList(ezloDevices)

                val result = mutableListOf<DeviceWithStaticData>()
                // A device whose roomId matches no room is mapped with a null room.
                ezloDevices.filterNotNull().forEach {
                    val room = rooms.firstOrNull { r -> r.id == it.roomId }
                    result.add(deviceEzloToMiosMapper.toDeviceWithStaticData(it, room))
                }

                return@BiFunction result
            }
        )
    }

    /**
     * Copies are given to DataCoreManager, so later reassignment of the fields here does not
     * change what it holds until the next publish.
     */
    private fun publishDevices() {
        DataCoreManager.devicesArrayList = ArrayList(devicesWithStaticData)

        DataCoreManager.ezloDevices = ArrayList(ezloDevices)

        // Every subscriber of getDevices and getDeviceData receives the new list here.
        devicesSubject.onNext(devicesWithStaticData)

        Logger.debug("Devices loaded, size = ${devicesWithStaticData.size}")
    }

    @SuppressLint("CheckResult")
    private fun registerBroadcasts() {
        broadcasts
            .observeEventsFromService(DeviceAdded::class.java)
            .subscribe {
                // An add for a device already cached is ignored, so a repeated broadcast does not
                // create duplicates.
                val foundDevice = ezloDevices.find { device -> device._id == it._id }

                if (foundDevice == null) {
                    val newEzloDevice = Device(
                        it._id,
                        it.parentDeviceId,
                        it.category,
                        it.subcategory,
                        it.deviceTypeId,
                        it.gatewayId,
                        it.name,
                        it.type,
                        it.batteryPowered,
                        it.reachable,
                        it.armed,
                        it.roomId,
                        null,
                        it.security,
                        it.status
                    ).run {
                        // The new device starts with no items and not favorite; items arrive later
                        // through ItemAdded.
                        EzloDevice(this, mutableListOf(), false)
                    }
                    ezloDevices = ezloDevices.toMutableList().apply { add(newEzloDevice) }
                    // Mapped with an empty Room, not the roomId from the event, so the device
                    // shows no room until a DeviceUpdated or full reload.
                    val newStaticDevice = deviceEzloToMiosMapper.toDeviceWithStaticData(newEzloDevice, Room())
                    devicesWithStaticData = devicesWithStaticData.toMutableList().apply { add(newStaticDevice) }
                    publishDevices()
                }
            }
            .let { clearWith(it, compositeDisposable) }

        broadcasts
            .observeEventsFromService(DeviceUpdated::class.java)
            .subscribe {
                // Updates for devices not in both caches are dropped.
                val foundDevice = ezloDevices.find { device -> device._id == it._id } ?: return@subscribe
                val foundStaticDevice =
                    devicesWithStaticData.find { deviceWithStaticData -> deviceWithStaticData.device.idPK == it._id }
                        ?: return@subscribe
                // Starts as an empty room; if the room request fails, this value is applied, and
                // if no room matches the id it becomes null and the device keeps its previous
                // room.
                var selectedRoom: Room? = Room()

                roomNmaRepository.getRooms()
                    .doFinally {
                        val device = DeviceWithStaticData.DeviceWithStaticDataBuilder(foundStaticDevice)
                            .setDevice(deviceEzloToMiosMapper.applyUpdate(it, foundDevice))
                        selectedRoom?.let(device::setRoom)
                        replaceDevice(device.build())
                    }
                    .subscribe(
                        { rooms ->
                            selectedRoom = rooms.firstOrNull { room -> room.id == it.roomId }
                        },
                        { error -> error.printStackTrace() }
                    )
            }
            .let { clearWith(it, compositeDisposable) }

        broadcasts
            .observeEventsFromService(Item::class.java)
            .subscribe {
                // Matches by item equality, so the incoming item must equal a cached one for its
                // device to be found.
                val device = ezloDevices.find { ezloDevice -> ezloDevice.items.contains(it) }
                    ?: return@subscribe
                if (device.items != null) {
                    devicesWithStaticData
                        .find { staticData -> staticData.device.idPK == device._id }
                        ?.let { foundStaticData ->
                            device.items[device.items.indexOf(it)].run { update(it) }

                            val deviceWithStaticData =
                                deviceEzloToMiosMapper.toDeviceWithStaticData(device, foundStaticData.room)
                            replaceDevice(deviceWithStaticData)
                        }
                }
            }
            .let { clearWith(it, compositeDisposable) }

        broadcasts
            .observeEventsFromService(ItemAdded::class.java)
            .subscribe {
                // Items for devices not yet cached are dropped, so items arriving before their
                // DeviceAdded are lost until the next full load.
                val device = ezloDevices.find { device -> device._id == it.deviceId } ?: return@subscribe

                val item = Item(
                    it._id,
                    it.deviceId,
                    it.deviceName,
                    it.deviceArmed,
                    it.enum,
                    it.hasGetter,
                    it.hasSetter,
                    it.name,
                    it.show,
                    it.scale,
                    it.valueType,
                    it.valueFormatted,
                    it.value,
                    it.userCodeRestriction,
                    it.elementsMaxNumber,
                    it.valueMin,
                    it.valueMax
                )

                // Matched by id here, unlike the Item handler, so a changed item with the same id
                // is updated rather than added twice.
                val foundItem = device.items.find { i -> i._id == it._id }
                if (foundItem == null) {
                    device.items = device.items.toMutableList().apply { add(item) }
                } else {
                    device.items[device.items.indexOf(foundItem)].run { update(item) }
                }

                val deviceWithStatic = devicesWithStaticData
                    .find { deviceWithStaticData -> deviceWithStaticData.device.idPK == device._id }

                // A device without a static-data entry is mapped with an empty room.
                replaceDevice(deviceEzloToMiosMapper.toDeviceWithStaticData(device, deviceWithStatic?.room ?: Room()))
            }
            .let { clearWith(it, compositeDisposable) }

        broadcasts
            .observeEventsFromService(FavoriteAdded::class.java)
            .subscribe { updateOnDashboard(it.devices, true) }
            .let { clearWith(it, compositeDisposable) }

        broadcasts
            .observeEventsFromService(FavoriteRemoved::class.java)
            .subscribe { updateOnDashboard(it.devices, false) }
            .let { clearWith(it, compositeDisposable) }

        // Removes the device from every cache, including its cached triggers and the global
        // trigger-capable list, so none of them serve it afterward.
        broadcasts
            .observeEventsFromService(DeviceRemoved::class.java)
            .subscribe {
                devicesWithStaticData = devicesWithStaticData.filter { dev -> dev.device.idPK != it._id }
                ezloDevices = ezloDevices.filter { dev -> dev._id != it._id }
                triggersByDevice = triggersByDevice
                    .filterKeys { key -> key != it._id }
                DataCoreManager.triggerCapableDevices.removeAll { device -> device.device.idPK == it._id }

                publishDevices()
            }
            .let { clearWith(it, compositeDisposable) }

        broadcasts
            .observeEventsFromService(DeviceSettingDictionaryValueUpdated::class.java)
            .subscribe(
                {
                    // Operations are compared by their wire string; any other value is ignored.
                    when (it.operation) {
                        DeviceSettingDictionaryValueUpdated.Operation.ADDED.operation -> {
                            applyDictionaryUpdate(it, DeviceSettingDictionaryValueUpdated.Operation.ADDED)
                        }
                        DeviceSettingDictionaryValueUpdated.Operation.UPDATED.operation -> {
                            applyDictionaryUpdate(it, DeviceSettingDictionaryValueUpdated.Operation.UPDATED)
                        }
                        DeviceSettingDictionaryValueUpdated.Operation.REMOVED.operation -> {
                            applyDictionaryUpdate(it, DeviceSettingDictionaryValueUpdated.Operation.REMOVED)
                        }
                    }
                }
            )
            .let { clearWith(it, compositeDisposable) }

        broadcasts
            .observeEventsFromService(DeviceSettingValueUpdated::class.java)
            .subscribe({
                // Updates only settings already fetched; an update for a device or setting not
                // cached is dropped.
                val deviceSettings = deviceSettingsSubject.value ?: return@subscribe
                val thisDeviceGroupedSettings =
                    deviceSettings[it.deviceId]?.toMutableList() ?: return@subscribe
                val newSetting = thisDeviceGroupedSettings
                    .firstOrNull { s -> s._id == it._id }
                    ?.copy(value = it.value)
                    ?: return@subscribe

                // The old entry is removed and the copy appended, so the changed setting moves to
                // the end of the device's list.
                thisDeviceGroupedSettings.removeAll { s -> s._id == it._id }
                thisDeviceGroupedSettings.add(newSetting)

                // The same map instance is mutated and re-emitted, so subscribers holding the
                // previous emission see the change too.
                deviceSettings
                    .apply { put(it.deviceId, thisDeviceGroupedSettings) }
                    .let(deviceSettingsSubject::onNext)
            })
            .let { clearWith(it, compositeDisposable) }

        broadcasts.observeEventsFromService(RoomEdited::class.java)
            .subscribe({
                // Every device in the edited room gets a new Room built from the event's id and
                // name; other devices keep their entries.
                devicesWithStaticData = devicesWithStaticData.map { device ->
                    if (device.room?.id == it?._id) {
                        DeviceWithStaticData.DeviceWithStaticDataBuilder(device)
                            .setRoom(Room(it?._id, it?.name, 0))
                            .build()
                    } else {
                        device
                    }
                }

                publishDevices()
            })
            .let { clearWith(it, compositeDisposable) }

        broadcasts.observeEventsFromService(RoomDeleted::class.java)
            .subscribe({
                // Devices in the deleted room get an empty Room; the room list in the repository
                // is not consulted.
                devicesWithStaticData = devicesWithStaticData.map { device ->
                    if (device.room?.id == it?._id) {
                        DeviceWithStaticData.DeviceWithStaticDataBuilder(device)
                            .setRoom(Room())
                            .build()
                    } else {
                        device
                    }
                }

                publishDevices()
            })
            .let { clearWith(it, compositeDisposable) }
    }

    /**
     * Applies one dictionary change to the device's general setting, whose value holds the custom
     * settings list, and re-emits the settings map.
     */
    private fun applyDictionaryUpdate(
        it: DeviceSettingDictionaryValueUpdated,
        operation: DeviceSettingDictionaryValueUpdated.Operation
    ) {
        val deviceSettings = deviceSettingsSubject.value ?: return
        // Nothing happens unless this device's settings were fetched before.
        val devicesByDevice = deviceSettings[it.deviceId] ?: return

        // Only the first element of the event is applied; an empty element ends the update.
        val updated = it.element.entries
            .firstOrNull()
            ?: return
        val customDeviceSetting = updated.value.value.run {
            CustomDeviceSetting(
                updated.key,
                number,
                name,
                description,
                size,
                value,
                status,
                status
            )
        }

        // A device without a general setting is left unchanged.
        val generalSetting = devicesByDevice.firstOrNull(DeviceSetting::isGeneralSetting) ?: return
        val customSettings = generalSetting.value as? List<CustomDeviceSetting>
        val generalSettingValue = when (operation) {
            // Adding replaces an entry with the same parameter id or appends; for example, with
            // entries of ids 1 and 2, a new id 2 replaces the second and a new id 3 makes three
            // entries.
            DeviceSettingDictionaryValueUpdated.Operation.ADDED -> {
                if (customSettings.isNullOrEmpty()) {
                    listOf(customDeviceSetting)
                } else if (customSettings.any { it.parameterId == customDeviceSetting.parameterId }) {
                    customSettings.map {
                        if (it.parameterId == customDeviceSetting.parameterId) {
                            customDeviceSetting
                        } else {
                            it
                        }
                    }
                } else {
                    customSettings.plus(customDeviceSetting)
                }
            }
            // Replaces the matching entry; with no existing list the value becomes null.
            DeviceSettingDictionaryValueUpdated.Operation.UPDATED ->
                customSettings?.map {
                    if (it.parameterId == customDeviceSetting.parameterId) {
                        customDeviceSetting
                    } else {
                        it
                    }
                }
            DeviceSettingDictionaryValueUpdated.Operation.REMOVED ->
                customSettings?.toMutableList()?.apply {
                    removeAll { setting -> setting.parameterId == updated.value.value.number }
                }
        }
        val generalSettingUpdate = generalSetting.copy(value = generalSettingValue)

        deviceSettings
            .apply {
                // Only the general setting is swapped; the other settings keep their order, and
                // the mutated map is re-emitted.
                this[it.deviceId] = devicesByDevice.toMutableList().map {
                    if (it.isGeneralSetting) {
                        generalSettingUpdate
                    } else {
                        it
                    }
                }
            }.let(deviceSettingsSubject::onNext)
    }

    private fun updateOnDashboard(devices: List<String>, isFavorite: Boolean) {
        // Only the first id in the event is used; other ids in the same broadcast are not updated.
        val id = devices[0]
        // The broadcast ends the busy state that setDeviceEnabled started.
        DataCoreManager.deviceRefreshManager.markIdle(id)
        // The device's own flag too, which a later item or device update maps the device from.
        ezloDevices.find { it._id == id }?.favorite = isFavorite

        // The dashboard flag is rebuilt on the mapped device, since the published list is built
        // from these objects.
        devicesWithStaticData = devicesWithStaticData
            .map { dev ->
                when (dev.device.idPK == id) {
                    true -> {
                        DeviceWithStaticData
                            .DeviceWithStaticDataBuilder(dev)
                            .setDevice(HttpDeviceBuilder(dev.device).setOnDashboard(isFavorite).create())
                            .build()
                    }
                    else -> dev
                }
            }

        publishDevices()
    }

    @SuppressLint("CheckResult")
    private fun scheduleRefresh(id: String) {
        DataCoreManager.deviceRefreshManager.markBusy(id)

        Single.timer(3, TimeUnit.SECONDS)
            .subscribe({ DataCoreManager.deviceRefreshManager.markIdle(id) }, { it.printStackTrace() })
    }

    private fun replaceDevice(data: DeviceWithStaticData) {
        // Ending the busy state early means a broadcast for the device clears it before the
        // three-second timer.
        DataCoreManager.deviceRefreshManager.markIdle(data.device.id)

        // Builds a new list with the matching entry swapped, keeping order, so subscribers receive
        // a new list instance.
        devicesWithStaticData =
            devicesWithStaticData.map { dev ->
                if (dev.device.idPK == data.device.id) data else dev
            }

        publishDevices()
    }
}
