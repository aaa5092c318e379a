/*
 * Exposes device operations on the hub as RxJava Singles. Each public method builds a
 * WsRequestBody with HubReqBodyBuilder, then flatMaps the Single from
 * Injection.provideControllerConnectionsService through a request class that wraps the body into a
 * ControllerRequest and calls executeRequest. The body is built when the method is called, but
 * executeRequest is not called until the returned Single is subscribed and the connection service
 * emits. The one field, the NmaRequestManager, is used only for its schedulers. getDevices and
 * getItems append a map that unwraps a list from the reply; the other methods return the reply
 * object itself.
 */
package com.prilenia.scenes.remote;

import com.prilenia.ui8.mvvm.data.data_source.source.remote.ws.NmaRequestManager;
import com.lordemex.data.application.Injection;
import com.lordemex.data.ezlo.hub.nma.models.pojo.Device;
import com.lordemex.data.ezlo.hub.nma.models.pojo.DeviceCapableTriggers;
import com.lordemex.data.ezlo.hub.nma.models.pojo.DeviceSettingsResult;
import com.lordemex.data.ezlo.hub.nma.models.pojo.Favorite;
import com.lordemex.data.ezlo.hub.nma.models.pojo.ResultCommon;
import com.lordemex.data.ezlo.hub.nma.models.pojo.Triggers;
import com.lordemex.data.ezlo.hub.nma.models.request.builder.HubReqBodyBuilder;
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.SetDeviceSettingDictionaryValue;
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.WsRequestBody;
import com.lordemex.data.service.mios.ws.atom_device.Item;

import io.reactivex.Single;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Device related hub requests; each one runs on the I/O scheduler and is observed on the main scheduler.
 */
public final class HubDeviceRequests {
    /**
     * Supplies RxSchedulers only. getNetwork() and getMain() are read when each chain is
     * assembled, that is when a method is called, not at subscription.
     */
    private final NmaRequestManager nmaRequestManager;

    public HubDeviceRequests(NmaRequestManager nmaRequestManager) {
        // Throws at once on a null manager, so every method can use the field without a check of
        // its own.
        Intrinsics.checkNotNullParameter(nmaRequestManager, "nmaRequestManager");
        this.nmaRequestManager = nmaRequestManager;
    }

    /**
     * Builds a delete body and sends it with ResultCommon as the reply type. Only deviceId goes
     * through Intrinsics.checkNotNullParameter; deviceType is handed to the builder as given.
     */
    public final Single<ResultCommon> deleteDevice(String deviceId, String deviceType) {
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        final NmaRequestManager nmaRequestManager = this.nmaRequestManager;
        // The body is created here, before subscription. A builder failure therefore throws from
        // deleteDevice itself instead of arriving as an onError.
        final WsRequestBody requestBody = HubReqBodyBuilder.INSTANCE.deleteDevice(deviceId, deviceType);
        // The false becomes the flag of the ControllerRequest. Every method in this class passes
        // false, and the chain shape flatMap, subscribeOn, observeOn is the same throughout.
        Single<ResultCommon> result = Injection.provideControllerConnectionsService()
                .flatMap(new DeleteDeviceRequest(requestBody,false))
                .subscribeOn(nmaRequestManager.getRxSchedulers().getNetwork())
                .observeOn(nmaRequestManager.getRxSchedulers().getMain());
        // Throws only if the chain itself were null. RxJava operators return a new Single, so this
        // passes, and the message string is only a label.
        Intrinsics.checkNotNullExpressionValue(result, "Injection.provideControl…erveOn(rxSchedulers.main)");
        return result;
    }


    /**
     * Takes no arguments, so nothing is checked. The map runs after observeOn, so DevicesExtractor
     * unwraps the list on the main scheduler. If an earlier step errors, the map is skipped and
     * the error reaches the subscriber as is.
     */
    public final Single<List<Device>> getDevices() {
        final NmaRequestManager nmaRequestManager = this.nmaRequestManager;
        final WsRequestBody requestBody = HubReqBodyBuilder.INSTANCE.devices();
        // subscribeOn puts the subscription to the connection service Single on the network
        // scheduler. observeOn then moves results and errors to the main scheduler before the map.
        Single<List<Device>> result = Injection.provideControllerConnectionsService()
                .flatMap(new DevicesRequest(requestBody,false))
                .subscribeOn(nmaRequestManager.getRxSchedulers().getNetwork())
                .observeOn(nmaRequestManager.getRxSchedulers().getMain())
                .map(DevicesExtractor.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(result, "nmaRequestManager.reques…ces()).map { it.devices }");
        return result;
    }



    /**
     * Returns the Favorite reply whole. Unlike getDevices there is no map, so the reply type is
     * also the Single's type.
     */
    public final Single<Favorite> getFavorites() {
        final NmaRequestManager nmaRequestManager = this.nmaRequestManager;
        final WsRequestBody requestBody = HubReqBodyBuilder.INSTANCE.favorites();
        Single<Favorite> result = Injection.provideControllerConnectionsService()
                .flatMap(new FavoriteRequest(requestBody,false))
                .subscribeOn(nmaRequestManager.getRxSchedulers().getNetwork())
                .observeOn(nmaRequestManager.getRxSchedulers().getMain());
        Intrinsics.checkNotNullExpressionValue(result, "Injection.provideControl…erveOn(rxSchedulers.main)");
        return result;
    }


    /**
     * A null deviceId throws here, synchronously, before a body exists, so the Single never sees
     * it. DeviceSettingsRequest types the reply as DeviceSettingsResult.class, and because flatMap
     * is raw, that class and this return type are matched by hand.
     */
    public final Single<DeviceSettingsResult> getDeviceSettings(String deviceId) {
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        final NmaRequestManager nmaRequestManager = this.nmaRequestManager;
        final WsRequestBody requestBody = HubReqBodyBuilder.INSTANCE.getDeviceSettings(deviceId);
        Single<DeviceSettingsResult> result = Injection.provideControllerConnectionsService()
                .flatMap(new DeviceSettingsRequest(requestBody,false))
                .subscribeOn(nmaRequestManager.getRxSchedulers().getNetwork())
                .observeOn(nmaRequestManager.getRxSchedulers().getMain());
        Intrinsics.checkNotNullExpressionValue(result, "Injection.provideControl…erveOn(rxSchedulers.main)");
        return result;
    }


    /**
     * Same flow as getDeviceSettings, with Triggers as the reply type through
     * DeviceTriggersRequest. The id check happens at call time.
     */
    public final Single<Triggers> getDeviceTriggers(String deviceId) {
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        final NmaRequestManager nmaRequestManager = this.nmaRequestManager;
        final WsRequestBody requestBody = HubReqBodyBuilder.INSTANCE.getDeviceTriggers(deviceId);
        // getRxSchedulers() is called twice, once per operator, when the chain is assembled.
        Single<Triggers> result = Injection.provideControllerConnectionsService()
                .flatMap(new DeviceTriggersRequest(requestBody,false))
                .subscribeOn(nmaRequestManager.getRxSchedulers().getNetwork())
                .observeOn(nmaRequestManager.getRxSchedulers().getMain());
        Intrinsics.checkNotNullExpressionValue(result, "Injection.provideControl…erveOn(rxSchedulers.main)");
        return result;
    }


    /**
     * Takes no input. The Single carries DeviceCapableTriggers as produced by
     * TriggerCapableDevicesRequest, with no map.
     */
    public final Single<DeviceCapableTriggers> getTriggerCapableDevices() {
        final NmaRequestManager nmaRequestManager = this.nmaRequestManager;
        final WsRequestBody requestBody = HubReqBodyBuilder.INSTANCE.getTriggerCapableDevices();
        Single<DeviceCapableTriggers> result = Injection.provideControllerConnectionsService()
                .flatMap(new TriggerCapableDevicesRequest(requestBody,false))
                .subscribeOn(nmaRequestManager.getRxSchedulers().getNetwork())
                .observeOn(nmaRequestManager.getRxSchedulers().getMain());
        Intrinsics.checkNotNullExpressionValue(result, "Injection.provideControl…erveOn(rxSchedulers.main)");
        return result;
    }



    /**
     * As in getDevices, the ItemsExtractor map sits after observeOn, so the list is pulled out of
     * ItemsOfDevice on the main scheduler.
     */
    public final Single<List<Item>> getItems() {
        final NmaRequestManager nmaRequestManager = this.nmaRequestManager;
        final WsRequestBody requestBody = HubReqBodyBuilder.INSTANCE.items();

        // ItemsRequest tags the reply as ItemsOfDevice, which is the type ItemsExtractor expects.
        // The raw types leave that pair unchecked by the compiler.
        Single<List<Item>> result = Injection.provideControllerConnectionsService()
                .flatMap(new ItemsRequest(requestBody,false))
                .subscribeOn(nmaRequestManager.getRxSchedulers().getNetwork())
                .observeOn(nmaRequestManager.getRxSchedulers().getMain())
                .map(ItemsExtractor.INSTANCE);

        Intrinsics.checkNotNullExpressionValue(result, "nmaRequestManager.reques…items()).map { it.items }");
        return result;
    }



    /**
     * Builds its body with the dictionary-value builder and null as the value, then sends it
     * through ClearDeviceSettingRequest instead of SetDeviceSettingDictionaryValueRequest. For
     * settingId "s1" and key "k" the builder receives ("s1", "k", null). Both settingId and key
     * must be non-null.
     */
    public final Single<ResultCommon> clearDeviceSettingValue(String settingId, String key) {
        Intrinsics.checkNotNullParameter(settingId, "settingId");
        Intrinsics.checkNotNullParameter(key, "key");
        final NmaRequestManager nmaRequestManager = this.nmaRequestManager;
        final WsRequestBody requestBody = HubReqBodyBuilder.INSTANCE.setDeviceSettingDictionaryValue(settingId, key, null);
        // ClearDeviceSettingRequest also uses ResultCommon as its reply class, so this Single has
        // the same type as setDeviceSettingDictionaryValue's.
        Single<ResultCommon> result = Injection.provideControllerConnectionsService()
                .flatMap(new ClearDeviceSettingRequest(requestBody,false))
                .subscribeOn(nmaRequestManager.getRxSchedulers().getNetwork())
                .observeOn(nmaRequestManager.getRxSchedulers().getMain());
        Intrinsics.checkNotNullExpressionValue(result, "Injection.provideControl…erveOn(rxSchedulers.main)");
        return result;
    }


    /**
     * Keyed by deviceId, whereas resetDeviceSetting below is keyed by settingId. Both reply with
     * ResultCommon.
     */
    public final Single<ResultCommon> resetAllDeviceSettings(String deviceId) {
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        final NmaRequestManager nmaRequestManager = this.nmaRequestManager;
        // The body is built before subscription, so the same body object is reused if the returned
        // Single is subscribed again.
        final WsRequestBody requestBody = HubReqBodyBuilder.INSTANCE.resetAllDeviceSettings(deviceId);
        Single<ResultCommon> result = Injection.provideControllerConnectionsService()
                .flatMap(new ResetAllDeviceSettingsRequest(requestBody,false))
                .subscribeOn(nmaRequestManager.getRxSchedulers().getNetwork())
                .observeOn(nmaRequestManager.getRxSchedulers().getMain());
        Intrinsics.checkNotNullExpressionValue(result, "Injection.provideControl…erveOn(rxSchedulers.main)");
        return result;
    }


    /**
     * Resets one setting by settingId through ResetDeviceSettingRequest. A null settingId throws
     * before the body is built.
     */
    public final Single<ResultCommon> resetDeviceSetting(String settingId) {
        Intrinsics.checkNotNullParameter(settingId, "settingId");
        final NmaRequestManager nmaRequestManager = this.nmaRequestManager;
        final WsRequestBody requestBody = HubReqBodyBuilder.INSTANCE.resetDeviceSetting(settingId);
        Single<ResultCommon> result = Injection.provideControllerConnectionsService()
                .flatMap(new ResetDeviceSettingRequest(requestBody,false))
                .subscribeOn(nmaRequestManager.getRxSchedulers().getNetwork())
                .observeOn(nmaRequestManager.getRxSchedulers().getMain());
        Intrinsics.checkNotNullExpressionValue(result, "Injection.provideControl…erveOn(rxSchedulers.main)");
        return result;
    }


    /**
     * All three arguments, value included, go through Intrinsics.checkNotNullParameter. clearDeviceSettingValue is the path
     * that sends a null value.
     */
    public final Single<ResultCommon> setDeviceSettingDictionaryValue(String settingId, String key, SetDeviceSettingDictionaryValue.Value value) {
        Intrinsics.checkNotNullParameter(settingId, "settingId");
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        final NmaRequestManager nmaRequestManager = this.nmaRequestManager;
        // Same builder as clearDeviceSettingValue, here with a value that passed the null check.
        // It is sent through SetDeviceSettingDictionaryValueRequest.
        final WsRequestBody requestBody = HubReqBodyBuilder.INSTANCE.setDeviceSettingDictionaryValue(settingId, key, value);
        Single<ResultCommon> result = Injection.provideControllerConnectionsService()
                .flatMap(new SetDeviceSettingDictionaryValueRequest(requestBody,false))
                .subscribeOn(nmaRequestManager.getRxSchedulers().getNetwork())
                .observeOn(nmaRequestManager.getRxSchedulers().getMain());
        Intrinsics.checkNotNullExpressionValue(result, "Injection.provideControl…erveOn(rxSchedulers.main)");
        return result;
    }


    /**
     * The value is an Object and is not passed to Intrinsics.checkNotNullParameter. Whatever the caller gives goes to the
     * builder unchanged.
     */
    public final Single<ResultCommon> setDeviceSettingValue(String settingId, Object value) {
        Intrinsics.checkNotNullParameter(settingId, "settingId");
        final NmaRequestManager nmaRequestManager = this.nmaRequestManager;
        // The value keeps its runtime type on the way to the builder, so an Integer 5 and a String
        // "5" reach it as different objects.
        final WsRequestBody requestBody = HubReqBodyBuilder.INSTANCE.setDeviceSettingValue(settingId, value);
        Single<ResultCommon> result = Injection.provideControllerConnectionsService()
                .flatMap(new SetDeviceSettingValueRequest(requestBody,false))
                .subscribeOn(nmaRequestManager.getRxSchedulers().getNetwork())
                .observeOn(nmaRequestManager.getRxSchedulers().getMain());
        Intrinsics.checkNotNullExpressionValue(result, "Injection.provideControl…erveOn(rxSchedulers.main)");
        return result;
    }


    /**
     * The value is an Object here too but, unlike in setDeviceSettingValue, it goes through Intrinsics.checkNotNullParameter
     * like deviceId.
     */
    public final Single<ResultCommon> sendCommandToDevice(String deviceId, Object value) {
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(value, "value");
        final NmaRequestManager nmaRequestManager = this.nmaRequestManager;
        // Both checks run before the builder, so either null throws here and no Single is
        // returned.
        final WsRequestBody requestBody = HubReqBodyBuilder.INSTANCE.sendCommandToDevice(deviceId, value);
        Single<ResultCommon> result = Injection.provideControllerConnectionsService()
                .flatMap(new SendCommandRequest(requestBody,false))
                .subscribeOn(nmaRequestManager.getRxSchedulers().getNetwork())
                .observeOn(nmaRequestManager.getRxSchedulers().getMain());
        Intrinsics.checkNotNullExpressionValue(result, "Injection.provideControl…erveOn(rxSchedulers.main)");
        return result;
    }


    /**
     * value is a primitive boolean and cannot be null, so only deviceId is checked. Both true and
     * false go to the builder.
     */
    public final Single<ResultCommon> setArmedSensor(String deviceId, boolean value) {
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        final NmaRequestManager nmaRequestManager = this.nmaRequestManager;
        final WsRequestBody requestBody = HubReqBodyBuilder.INSTANCE.setArmedSensor(deviceId, value);
        Single<ResultCommon> result = Injection.provideControllerConnectionsService()
                .flatMap(new SetArmedSensorRequest(requestBody,false))
                .subscribeOn(nmaRequestManager.getRxSchedulers().getNetwork())
                .observeOn(nmaRequestManager.getRxSchedulers().getMain());
        Intrinsics.checkNotNullExpressionValue(result, "Injection.provideControl…erveOn(rxSchedulers.main)");
        return result;
    }


    /**
     * As in setArmedSensor, the boolean needs no check. The reply is a ResultCommon through
     * SetDeviceFavoriteRequest.
     */
    public final Single<ResultCommon> setDeviceFavorite(String deviceId, boolean isFavorite) {
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        final NmaRequestManager nmaRequestManager = this.nmaRequestManager;
        final WsRequestBody requestBody = HubReqBodyBuilder.INSTANCE.setDeviceFavorite(deviceId, isFavorite);
        // No state is kept here, so calling it twice with the same arguments builds two separate
        // bodies and two chains.
        Single<ResultCommon> result = Injection.provideControllerConnectionsService()
                .flatMap(new SetDeviceFavoriteRequest(requestBody,false))
                .subscribeOn(nmaRequestManager.getRxSchedulers().getNetwork())
                .observeOn(nmaRequestManager.getRxSchedulers().getMain());
        Intrinsics.checkNotNullExpressionValue(result, "Injection.provideControl…erveOn(rxSchedulers.main)");
        return result;
    }


    /**
     * A null newName throws with the parameter reported as "name", not "newName". Keep this in
     * mind when reading the error.
     */
    public final Single<ResultCommon> setDeviceName(String deviceId, String newName) {
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(newName, "name");
        final NmaRequestManager nmaRequestManager = this.nmaRequestManager;
        final WsRequestBody requestBody = HubReqBodyBuilder.INSTANCE.setDeviceName(deviceId, newName);
        Single<ResultCommon> result = Injection.provideControllerConnectionsService()
                .flatMap(new SetDeviceNameRequest(requestBody,false))
                .subscribeOn(nmaRequestManager.getRxSchedulers().getNetwork())
                .observeOn(nmaRequestManager.getRxSchedulers().getMain());
        Intrinsics.checkNotNullExpressionValue(result, "Injection.provideControl…erveOn(rxSchedulers.main)");
        return result;
    }


    /**
     * Both deviceId and roomId go through Intrinsics.checkNotNullParameter before the body is built.
     */
    public final Single<ResultCommon> setDeviceToRoom(String deviceId, String roomId) {
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(roomId, "roomId");
        final NmaRequestManager nmaRequestManager = this.nmaRequestManager;
        // Sent through SetDeviceRoomRequest, whose reply is ResultCommon like the other setters.
        final WsRequestBody requestBody = HubReqBodyBuilder.INSTANCE.setDeviceToRoom(deviceId, roomId);
        Single<ResultCommon> result = Injection.provideControllerConnectionsService()
                .flatMap(new SetDeviceRoomRequest(requestBody,false))
                .subscribeOn(nmaRequestManager.getRxSchedulers().getNetwork())
                .observeOn(nmaRequestManager.getRxSchedulers().getMain());
        Intrinsics.checkNotNullExpressionValue(result, "Injection.provideControl…erveOn(rxSchedulers.main)");
        return result;
    }

}
