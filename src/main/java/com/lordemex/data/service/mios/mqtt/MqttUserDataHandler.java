/*
 * Keeps the latest decoded user data received over MQTT and serves filtered views of it as
 * Observables. Each raw message passed to onNewUserData is merged by MqttUserDataUpdateMerger into
 * one JSON tree, decoded into UserDataType, and pushed into a BehaviorSubject together with the
 * raw message. Every getter goes through getUserData(predicate), which passes an emission
 * according to a test on that raw message text and then maps the full user data to the part asked
 * for. Because a BehaviorSubject replays its latest value, a new subscriber starts from the
 * current data whenever the filter lets it through.
 */
package com.lordemex.data.service.mios.mqtt;

import android.text.TextUtils;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.lordemex.data.service.DataDecoder;
import com.lordemex.data.service.mios.models.controller.userdata.device.Device;
import com.lordemex.data.service.mios.models.controller.userdata.http.plugin.InstalledPlugin;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.StaticDataItem;
import com.lordemex.data.service.mios.models.controller.userdata.kits.StarterKit;
import com.lordemex.data.service.mios.models.controller.userdata.kits.StarterKitDevice;
import com.lordemex.data.service.mios.models.controller.userdata.mqtt.Job;
import com.lordemex.data.service.mios.models.controller.userdata.mqtt.MqttUserData;
import com.lordemex.data.service.mios.models.controller.userdata.mqtt.MqttUserDataUpdate;
import com.lordemex.data.service.mios.models.controller.userdata.mqtt.trigger.Trigger;
import com.lordemex.data.service.mios.models.controller.userdata.scene.Scene;
import com.lordemex.data.service.mios.models.utils.UserDataUtils;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import rx.subjects.BehaviorSubject;
import rx.Observable;
import rx.functions.Func1;

class MqttUserDataHandler<UserDataType extends MqttUserData> implements MqttUserDataProvider<UserDataType>{
    private final DataDecoder<UserDataType> userDataDecoder;
    /**
     * Holds the last successfully decoded state; it stays empty until the first decode succeeds,
     * which hasUserDataCopy and getCurrentUserDataValue rely on.
     */
    private final BehaviorSubject<MqttUserDataUpdate<UserDataType>> userDataSubject = BehaviorSubject.create();
    /**
     * One merger per handler, so every message handled here builds on the same local JSON copy.
     */
    private final MqttUserDataUpdateMerger userDataUpdateMerger = new MqttUserDataUpdateMerger();

    MqttUserDataHandler(DataDecoder<UserDataType> decoder) {
        userDataDecoder = decoder;
    }

    @Override
    public Observable<List<StarterKit>> getStarterKits() {
        return null;
    }

    /**
     * A failed decode is only logged: nothing is emitted and the subject keeps its previous value,
     * so observers see no change.
     */
    private void updateUserDataInstance(String userDataUpdate, ObjectNode fullUserData) {
        try {
            UserDataType userData = userDataDecoder.decode(fullUserData);
            userDataSubject.onNext(new MqttUserDataUpdate<>(userData, userDataUpdate));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public Observable<UserDataType> getAnonymousUserData() {
        return getUserData(); //this is full userData
    }

    @Override
    public Observable<List<InstalledPlugin>> getInstalledPlugins(){
        return getUserData(update -> update.contains("\"path\":\"InstalledPlugins2"))
                .map(MqttUserData::getInstalledPlugins);
    }

    @Override
    public Observable<UserDataType> getUserData(Func1<? super String, Boolean> waitForUserDataUpdate) {
        // The caller's predicate sees only the raw message string of each update, not the decoded
        // data; UserDataUtils wraps it into the actual filter.
        return userDataSubject
                .filter(UserDataUtils.getFilterAllowFirstResultPredicate(userDataUpdate -> waitForUserDataUpdate.call(userDataUpdate.userDataUpdate)))
                .map(userDataUpdate -> userDataUpdate.fullUserData);
    }

    @Override
    public Observable<Device> getUserDataDevice(String deviceId){
        // Substring match on the path prefix, so for deviceId 7 a message containing
        // "path":"devices|7|name" passes the filter.
        return getUserData(update -> update.contains("\"path\":\"devices|" + deviceId))
                .map(MqttUserData::getDevices)
                .map(devices -> {
                    // Linear search by id; TextUtils.equals treats two nulls as equal, and the map
                    // yields null when no device has the id.
                    for (Device device : devices) {
                        if (TextUtils.equals(deviceId, device.id)) {
                            return device;
                        }
                    }
                    return null;
                });
    }

    @Override
    public Observable<List<Device>> getUserDataDevices() {
        return getUserData(update -> update.contains("\"path\":\"devices"))
                .map(MqttUserData::getDevices);
    }

    @Override
    public Observable<List<StarterKitDevice>> getExtraDevices() {
        return null;
    }

    @Override
    public Observable<Job> getUserDataJob(long jobId) {
        // Accepts both forms a job change can take: for jobId 42, a path such as "path":"jobs|42
        // or a whole jobs update whose object starts with the key "42".
        return getUserData(update -> update.contains("\"path\":\"jobs|" + jobId)
                || update.contains("\"path\":\"jobs\",\"update\":{\""  +jobId + "\":"))
                .map(userData -> userData.getJob(jobId));
    }

    @Override
    public Observable<List<Job>> getUserDataJobs() {
        return getUserData(update -> update.contains("\"path\":\"jobs"))
                .map(MqttUserData::getJobs);
    }

    @Override
    public Observable<UserDataType> getUserDataPanel() {
        // Only updates under devices|0 pass, and the full user data is emitted unmapped.
        return getUserData(update -> update.contains("\"path\":\"devices|0"));
    }

    @Override
    public Observable<List<Scene>> getUserDataScenes() {
        return getUserData(update -> update.contains("\"path\":\"scenes"))
                .map(MqttUserData::getScenes);
    }

    @Override
    public Observable<List<Trigger>> getUserDataTriggers() {
        return getUserData(update -> update.contains("\"path\":\"triggers"))
                .map(MqttUserData::getTrigger);
    }

    @Override
    public Observable<Map<String, StaticDataItem>> getRestStaticData() {
        return null;
    }

    @Override
    public Observable<UserDataType> getUserData() {
        return getUserData(update -> true);
    }

    @Override
    public  boolean hasUserDataCopy(){
        return userDataSubject.getValue() != null;
    }

    /**
     * Merging must come before decoding because the decoder works on the full merged tree, not on
     * the message alone.
     */
    void onNewUserData(String message) {
        ObjectNode fullUserData = userDataUpdateMerger.updateLocalCopyOfUserData(message);
        updateUserDataInstance(message, fullUserData);
    }

    @Override
    public UserDataType getCurrentUserDataValue() {
        MqttUserDataUpdate<UserDataType> update = userDataSubject.getValue();
        // Reads the subject's current value synchronously; null before any successful decode.
        return update == null? null : update.fullUserData;
    }
}
