/*
 * Declares a generic contract for reading user data of type T and its parts, each as an RxJava 1
 * Observable, plus synchronous access to the current value.
 */
package com.lordemex.data.service.mios;

import com.lordemex.data.service.mios.models.controller.userdata.device.Device;
import com.lordemex.data.service.mios.models.controller.userdata.http.plugin.InstalledPlugin;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.StaticDataItem;
import com.lordemex.data.service.mios.models.controller.userdata.kits.StarterKit;
import com.lordemex.data.service.mios.models.controller.userdata.kits.StarterKitDevice;
import com.lordemex.data.service.mios.models.controller.userdata.mqtt.Job;
import com.lordemex.data.service.mios.models.controller.userdata.mqtt.trigger.Trigger;
import com.lordemex.data.service.mios.models.controller.userdata.scene.Scene;

import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * T is the whole user-data type, emitted by getUserData and getAnonymousUserData and returned
 * directly by getCurrentUserDataValue.
 */
public interface UserDataProvider<T> {
    Observable<T> getUserData();

    Observable<List<Device>> getUserDataDevices();

    Observable<Device> getUserDataDevice(String deviceId);

    Observable<List<Scene>> getUserDataScenes();

    Observable<List<Job>> getUserDataJobs();

    /**
     * Selects one Job by a long id, named sceneId here.
     */
    Observable<Job> getUserDataJob(long sceneId);

    Observable<List<Trigger>> getUserDataTriggers();

    Observable<List<InstalledPlugin>> getInstalledPlugins();

    Observable<List<StarterKit>> getStarterKits();

    Observable<List<StarterKitDevice>> getExtraDevices();

    Observable<T> getAnonymousUserData();
    
    /**
     * Returns synchronously, without an Observable, unlike the other reads.
     */
    T getCurrentUserDataValue();

    /**
     * Reports whether a copy of user data is held, without returning it.
     */
    boolean hasUserDataCopy();

    /**
     * Static data items are keyed by a string in the emitted map.
     */
    Observable<Map<String, StaticDataItem>> getRestStaticData();
}
