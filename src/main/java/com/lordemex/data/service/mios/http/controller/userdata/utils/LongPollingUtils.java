/*
 * Merges long-poll status updates into full user data without changing the existing objects.
 * updateUserData hands the status to updateDevices, which copies the device map, the scene list
 * and the house mode only when the status touches them, and rebuilds them through their builders.
 * Device states are merged per service and variable in getUpdatedStates, which copies each inner
 * map the first time it writes to it. areDevicesChanged compares statuses, data versions and
 * device maps, and shouldUpdateUserData compares user data versions.
 */
package com.lordemex.data.service.mios.http.controller.userdata.utils;

import android.text.TextUtils;

import com.lordemex.data.service.mios.models.controller.userdata.device.Device;
import com.lordemex.data.service.mios.models.controller.userdata.http.HttpStatusUpdate;
import com.lordemex.data.service.mios.models.controller.userdata.http.HttpUserData;
import com.lordemex.data.service.mios.models.controller.userdata.http.HttpUserDataUpdate;
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDevice;
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDeviceBuilder;
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDeviceState;
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.HouseMode;
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.HttpScene;
import com.lordemex.data.service.mios.models.controller.userdata.http.status.StatusDevice;
import com.lordemex.data.service.mios.models.controller.userdata.http.status.StatusScene;
import com.lordemex.data.service.mios.models.utils.DeviceUtils;
import com.lordemex.data.utils.ParseUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import rx.Observable;

public final class LongPollingUtils {

    private LongPollingUtils() {
    }

    public static boolean areDevicesChanged(final HttpUserDataUpdate currentUserData, final HttpUserDataUpdate currentPartialData) {
        // && binds tighter than ||, so the last term is (data versions differ AND device maps
        // differ). Example: a status with null devices, partial data present, versions 5 and 6 but
        // equal device maps gives false. A null status, non-null status devices or null partial
        // data gives true at once.
        return currentUserData.statusUpdate == null ||
                        currentUserData.statusUpdate.devices != null ||
                currentPartialData == null ||
                        currentPartialData.fullUserData.dataVersion != currentUserData.fullUserData.dataVersion &&
                                        areDevicesChanged(currentPartialData.fullUserData.devices, currentUserData.fullUserData.devices);
    }

    /**
     * Returns a new outer map and never writes into the inner maps of currentStates. An inner map
     * is copied the first time this call writes to its service, which it detects because the map
     * is still the same instance as in currentStates. Later writes go straight to the copy.
     * Example: current {S: {a}} with new states S.b then S.c copies {a} to {a, b} on b, then adds
     * c to that copy. States whose service fails DeviceUtils.isValidState for the device type are
     * dropped, and a later state for the same variable replaces an earlier one.
     */
    private static Map<String, Map<String, HttpDeviceState>> getUpdatedStates(final Map<String, Map<String, HttpDeviceState>> currentStates,
                    final Iterable<HttpDeviceState> newStates, final Device device) {
        final Map<String, Map<String, HttpDeviceState>> updatedStates = new HashMap<>(currentStates);
        Observable.from(newStates).toBlocking().forEach(newServiceState -> {
            String deviceType = device.deviceType;
            if (DeviceUtils.isValidState(deviceType, newServiceState.service)) {
                final Map<String, HttpDeviceState> updatedVariables = updatedStates.get(newServiceState.service);
                if (updatedVariables == null || updatedVariables == currentStates.get(newServiceState.service)) {
                    Map<String, HttpDeviceState> updatedMap = updatedVariables == null ? new HashMap<>() : new HashMap<>(updatedVariables);
                    updatedStates.put(newServiceState.service, updatedMap);
                    updatedMap.put(newServiceState.variable, newServiceState);
                } else {
                    updatedVariables.put(newServiceState.variable, newServiceState);
                }
            }

        });
        return updatedStates;
    }

    public static boolean shouldUpdateUserData(final Long userDataVersion, final HttpStatusUpdate statusUpdate) {
        // True when no version is known yet or when the status carries a different user data
        // version.
        return userDataVersion == null || userDataVersion != statusUpdate.userDataVersion;
    }

    /**
     * A builder is created only for the parts the status changes, so with no devices, no scenes
     * and an unchanged house mode the same baseUserData instance is returned.
     */
    private static HttpUserData updateDevices(final HttpUserData baseUserData, final HttpStatusUpdate statusUpdate) {
        HttpUserData.Builder builder = null;
        if (statusUpdate.devices != null && statusUpdate.devices.size() > 0) {
            builder = new HttpUserData.Builder(baseUserData);
            final Map<String, HttpDevice> updatedDevices = new HashMap<>(baseUserData.devices);
            builder.setDevices(updatedDevices);

            // Status entries whose id is not in the base devices are skipped; each known one is
            // replaced by a rebuilt device.
            Observable.from(statusUpdate.devices).forEach(status -> {
                final HttpDevice device = updatedDevices.get(status.id);
                if (device != null) {
                    final HttpDevice updatedDevice = updateDeviceFromStatusDevice(device, status);
                    updatedDevices.put(status.id, updatedDevice);
                }
            });
        }

        if (statusUpdate.scenes != null && statusUpdate.scenes.size() > 0) {
            if (builder == null) {
                builder = new HttpUserData.Builder(baseUserData);
            }

            final List<HttpScene> updatedScenes = new ArrayList<>(baseUserData.scenes);
            builder.setScenes(updatedScenes);

            // Scenes are matched by id with a linear search. A matched scene is removed and its
            // update appended, so updated scenes move to the end of the list; status scenes with
            // no match are ignored.
            Observable.from(statusUpdate.scenes).toBlocking().forEach(statusScene -> {
                HttpScene currentScene = null;
                Iterator<HttpScene> iterator = updatedScenes.iterator();
                do {
                    if (!iterator.hasNext()) {
                        break;
                    }
                    HttpScene scene = iterator.next();
                    if (scene.id.equals(statusScene.getId())) {
                        currentScene = scene;
                        break;
                    }
                } while (true);
                if (currentScene != null) {
                    updatedScenes.remove(currentScene);
                    updatedScenes.add(updateSceneFromStatusScene(currentScene, statusScene));
                }
            });
        }

        HouseMode currentMode = baseUserData.houseMode;
        HouseMode updatedMode = updateHouseMode(baseUserData, statusUpdate);
        // updateHouseMode returns the current mode when the status has none, so the builder is
        // only touched when the merged mode differs by equals.
        if (!updatedMode.equals(currentMode)) {
            if (builder == null) {
                builder = new HttpUserData.Builder(baseUserData);
            }
            builder.setHouseMode(updatedMode);
        }
        return builder != null ? builder.build() : baseUserData;
    }

    private static HouseMode updateHouseMode(final HttpUserData baseUserData, final HttpStatusUpdate statusUpdate) {
        HouseMode updatedMode = statusUpdate.houseMode;
        HouseMode currentMode = baseUserData.houseMode;
        // A status house mode is merged onto the current one through the builder's update rather
        // than replacing it outright.
        return updatedMode != null ? new HouseMode.Builder(currentMode).update(updatedMode).build() : currentMode;
    }

    private static HttpScene updateSceneFromStatusScene(final HttpScene baseScene, final StatusScene updatedScene) {
        HttpScene.Builder builder = new HttpScene.Builder(baseScene);
        // The status text is parsed to int, with -1 passed to safeParseInt as the fallback.
        builder.setStatus(ParseUtils.safeParseInt(updatedScene.getStatus(), -1));
        return builder.build();
    }

    private static HttpDevice updateDeviceFromStatusDevice(final HttpDevice device, final StatusDevice statusDevice) {
        HttpDeviceBuilder builder = new HttpDeviceBuilder(device);
        // Status is always overwritten, even with null. The tooltip is replaced whenever it
        // differs (null included), states are merged only when non-empty, and jobs are replaced
        // only when non-null.
        builder.setStatus(statusDevice.status);
        if (statusDevice.states != null && statusDevice.states.size() > 0) {
            builder.setStates(getUpdatedStates(device.states, statusDevice.states, device));
        }
        if (!TextUtils.equals(statusDevice.tooltip, device.tooltip)) {
            builder.setTooltip(statusDevice.tooltip);
        }
        if (statusDevice.jobs != null) {
            builder.setJobs(statusDevice.jobs);
        }
        return builder.create();
    }

    /**
     * Without a status update the input is returned unchanged; otherwise a new wrapper carries the
     * merged data with the same status update.
     */
    public static HttpUserDataUpdate updateUserData(HttpUserDataUpdate currentUserData) {
        HttpStatusUpdate statusUpdate = currentUserData.statusUpdate;
        if (statusUpdate != null) {
            HttpUserData baseUserData = currentUserData.fullUserData;

            HttpUserData updatedUserData = updateDevices(baseUserData, statusUpdate);

            currentUserData = new HttpUserDataUpdate(updatedUserData, currentUserData.statusUpdate);
        }

        return currentUserData;
    }

    /**
     * Sizes are compared first, then each changed device is compared by equals with the device
     * under its key in devices, which is null when the key is absent.
     */
    private static boolean areDevicesChanged(final Map<String, HttpDevice> changedDevices, final Map<String, HttpDevice> devices) {
        if (devices.size() != changedDevices.size()) {
            return true;
        }
        for (Map.Entry<String, HttpDevice> entry : changedDevices.entrySet()) {
            HttpDevice device = devices.get(entry.getKey());
            if (!entry.getValue().equals(device)) {
                return true;
            }
        }
        return false;
    }
}
