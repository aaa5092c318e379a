package com.lordemex.data.service.mios.http.controller.userdata;

import android.text.TextUtils;

import com.lordemex.data.service.mios.http.controller.userdata.utils.LongPollingUtils;
import com.lordemex.data.service.mios.models.controller.userdata.device.Device;
import com.lordemex.data.service.mios.models.controller.userdata.http.HttpStatusUpdate;
import com.lordemex.data.service.mios.models.controller.userdata.http.HttpUserData;
import com.lordemex.data.service.mios.models.controller.userdata.http.HttpUserDataUpdate;
import com.lordemex.data.service.mios.models.controller.userdata.http.plugin.InstalledPlugin;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.StaticDataItem;
import com.lordemex.data.service.mios.models.controller.userdata.kits.StarterKit;
import com.lordemex.data.service.mios.models.controller.userdata.kits.StarterKitDevice;
import com.lordemex.data.service.mios.models.controller.userdata.mqtt.Job;
import com.lordemex.data.service.mios.models.controller.userdata.mqtt.trigger.Trigger;
import com.lordemex.data.service.mios.models.controller.userdata.scene.Scene;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * Holds the latest HTTP user data (the last full fetch with the status updates merged into it)
 * and serves views of it. The HTTP twin of the MQTT user data handler. Every subscription to a
 * non-anonymous stream is reported to the listener, so the long polling only runs while somebody
 * observes the data.
 */
public class HttpUserDataHandler implements HttpUserDataProvider {

    private final BehaviorSubject<HttpUserDataUpdate> userDataSubject = BehaviorSubject.create();
    /**
     * Gets a value only when the devices changed, so that device observers are not woken by every
     * status reply.
     */
    private final BehaviorSubject<HttpUserDataUpdate> devicesSubject = BehaviorSubject.create();
    private final UserDataProviderListener listener;
    private final HouseModeSettingsDataProvider houseModeSettingsDataProvider;

    public HttpUserDataHandler(UserDataProviderListener listener) {
        this.listener = listener;
        this.houseModeSettingsDataProvider = new HouseModeSettingsDataProvider(listener);
    }

    /**
     * Merges the status update (if any) into the full user data, publishes the result and
     * returns it.
     */
    public HttpUserDataUpdate onNewUserDataUpdate(HttpUserDataUpdate userDataUpdate) {
        final HttpUserDataUpdate previousUserDataUpdate = userDataSubject.getValue();
        final HttpUserDataUpdate updatedUserDataUpdate = LongPollingUtils.updateUserData(userDataUpdate);

        userDataSubject.onNext(updatedUserDataUpdate);
        if (LongPollingUtils.areDevicesChanged(updatedUserDataUpdate, previousUserDataUpdate)) {
            devicesSubject.onNext(updatedUserDataUpdate);
        }
        houseModeSettingsDataProvider.onNewUserData(updatedUserDataUpdate.fullUserData);

        return updatedUserDataUpdate;
    }

    public HttpUserDataUpdate getCurrentUserDataUpdateValue() {
        return userDataSubject.getValue();
    }

    @Override
    public HttpUserData getCurrentUserDataValue() {
        final HttpUserDataUpdate userDataUpdate = userDataSubject.getValue();
        return userDataUpdate == null ? null : userDataUpdate.fullUserData;
    }

    @Override
    public boolean hasUserDataCopy() {
        return userDataSubject.getValue() != null;
    }

    private <T> Observable<T> observed(Observable<T> observable) {
        return observable
                .doOnSubscribe(listener::onNewObserver)
                .doOnUnsubscribe(listener::onObserverLeft);
    }

    @Override
    public Observable<HttpUserData> getUserData() {
        return observed(userDataSubject.map(userDataUpdate -> userDataUpdate.fullUserData));
    }

    /**
     * The user data without counting as an observer: it does not keep the long polling running.
     */
    @Override
    public Observable<HttpUserData> getAnonymousUserData() {
        return userDataSubject.map(userDataUpdate -> userDataUpdate.fullUserData);
    }

    @Override
    public Observable<List<Device>> getUserDataDevices() {
        return observed(devicesSubject.map(userDataUpdate -> new ArrayList<Device>(userDataUpdate.fullUserData.getDevices())));
    }

    /**
     * Emits null while no device has that id.
     */
    @Override
    public Observable<Device> getUserDataDevice(String deviceId) {
        return observed(devicesSubject.map(userDataUpdate -> (Device) userDataUpdate.fullUserData.devices.get(deviceId))
                .distinctUntilChanged());
    }

    @Override
    public Observable<List<Scene>> getUserDataScenes() {
        return observed(userDataSubject.map(userDataUpdate -> userDataUpdate.fullUserData.scenes)
                .distinctUntilChanged()
                .map(scenes -> scenes == null ? new ArrayList<Scene>() : new ArrayList<Scene>(scenes)));
    }

    /**
     * Jobs and triggers are kept by MQTT controllers only; the HTTP user data has none.
     */
    @Override
    public Observable<List<Job>> getUserDataJobs() {
        return Observable.just(Collections.emptyList());
    }

    @Override
    public Observable<Job> getUserDataJob(long sceneId) {
        return Observable.empty();
    }

    @Override
    public Observable<List<Trigger>> getUserDataTriggers() {
        return Observable.just(Collections.emptyList());
    }

    @Override
    public Observable<List<InstalledPlugin>> getInstalledPlugins() {
        return observed(userDataSubject.map(userDataUpdate -> userDataUpdate.fullUserData.installedPlugins)
                .distinctUntilChanged());
    }

    /**
     * The HTTP user data carries no starter kits.
     */
    @Override
    public Observable<List<StarterKit>> getStarterKits() {
        return Observable.just(Collections.emptyList());
    }

    @Override
    public Observable<List<StarterKitDevice>> getExtraDevices() {
        return Observable.just(Collections.emptyList());
    }

    @Override
    public Observable<Map<String, StaticDataItem>> getRestStaticData() {
        return observed(userDataSubject.map(userDataUpdate -> userDataUpdate.fullUserData.staticDataItems)
                .distinctUntilChanged());
    }

    @Override
    public Observable<HttpStatusUpdate> getStatusUpdates() {
        return observed(getAnonymousStatusUpdates());
    }

    /**
     * The status replies, without counting as an observer; a full fetch has none.
     */
    @Override
    public Observable<HttpStatusUpdate> getAnonymousStatusUpdates() {
        return userDataSubject.map(userDataUpdate -> userDataUpdate.statusUpdate)
                .filter(statusUpdate -> statusUpdate != null);
    }

    @Override
    public HttpStatusUpdate getCurrentStatusUpdateValue() {
        final HttpUserDataUpdate userDataUpdate = userDataSubject.getValue();
        return userDataUpdate == null ? null : userDataUpdate.statusUpdate;
    }

    @Override
    public HouseModeSettingsDataProvider getHouseModeSettingsDataProvider() {
        return houseModeSettingsDataProvider;
    }

    /**
     * Told when a stream of this provider gets or loses a subscriber.
     */
    public interface UserDataProviderListener {
        void onNewObserver();

        void onObserverLeft();
    }
}
