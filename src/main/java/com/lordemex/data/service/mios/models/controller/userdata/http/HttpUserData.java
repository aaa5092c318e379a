/*
 * Holds one parsed user_data reply as a snapshot whose final fields are set once in the
 * constructor. Jackson builds it through the static create factory. That factory turns the device
 * and static data lists into ordered maps, puts empty lists in place of missing ones and folds the
 * mode fields into a HouseMode. Only temperatureFormat is set after construction. Builder derives
 * a new snapshot from an old one by swapping devices, scenes or house mode, and passes every other
 * part through by reference, so both snapshots share those lists and maps.
 */
package com.lordemex.data.service.mios.models.controller.userdata.http;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDevice;
import com.lordemex.data.service.mios.models.controller.userdata.http.geofence.UserGeofence;
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.HouseMode;
import com.lordemex.data.service.mios.models.controller.userdata.http.plugin.InstalledPlugin;
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.HttpScene;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.StaticDataItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The full user data of a legacy controller (its user_data request): devices keyed by id, rooms,
 * scenes, users, geofences, installed plugins, the static data of each device file (keyed by the
 * device json file name), the house mode and the data version the long polling compares.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class HttpUserData {

    /**
     * The numeric header fields are boxed, so they hold null rather than 0 when the JSON omits
     * them.
     */
    public final Long dataVersion;
    public final Long loadTime;
    public final String firmwareVersion;
    public final Integer isUsing2G;
    /**
     * Keyed by each device's idPK. create fills a LinkedHashMap, so iteration follows the order of
     * the JSON list.
     */
    public final Map<String, HttpDevice> devices;
    public final List<Room> rooms;
    public final List<HttpScene> scenes;
    public final List<User> users;
    public final List<UserGeofence> userGeofences;
    public final List<InstalledPlugin> installedPlugins;
    /**
     * Keyed by each item's deviceJson; items without one are not in the map.
     */
    public final Map<String, StaticDataItem> staticDataItems;
    /**
     * Derived in create from the Mode and mode_change_* fields, the mode setting and the two
     * home/away flags.
     */
    public final HouseMode houseMode;
    /** The controller's temperature unit ("C" or "F"). */
    public String temperatureFormat;

    /**
     * Stores each argument as given, with no null checks or copying. temperatureFormat is not a
     * parameter and must be set on the result afterwards.
     */
    public HttpUserData(Long dataVersion, Long loadTime, String firmwareVersion, Integer isUsing2G,
                        Map<String, HttpDevice> devices, List<Room> rooms, List<HttpScene> scenes, List<User> users,
                        List<UserGeofence> userGeofences, List<InstalledPlugin> installedPlugins,
                        Map<String, StaticDataItem> staticDataItems, HouseMode houseMode) {
        this.dataVersion = dataVersion;
        this.loadTime = loadTime;
        this.firmwareVersion = firmwareVersion;
        this.isUsing2G = isUsing2G;
        this.devices = devices;
        this.rooms = rooms;
        this.scenes = scenes;
        this.users = users;
        this.userGeofences = userGeofences;
        this.installedPlugins = installedPlugins;
        this.staticDataItems = staticDataItems;
        this.houseMode = houseMode;
    }

    /** The devices, in the order of the user data. */
    public List<HttpDevice> getDevices() {
        // Builds a fresh list on every call, so reordering or adding to it leaves the map alone.
        // The device objects in it are the same ones the map holds.
        return new ArrayList<>(devices.values());
    }

    /**
     * Reads the user_data JSON. The device and static data lists become maps keyed by device id and
     * by device json file name; missing lists become empty ones.
     */
    @JsonCreator
    public static HttpUserData create(@JsonProperty("DataVersion") Long dataVersion,
                                      @JsonProperty("LoadTime") Long loadTime,
                                      @JsonProperty("firmware_version") String firmwareVersion,
                                      @JsonProperty("Using_2G") Integer isUsing2G,
                                      @JsonProperty("devices") List<HttpDevice> devices,
                                      @JsonProperty("rooms") List<Room> rooms,
                                      @JsonProperty("scenes") List<HttpScene> scenes,
                                      @JsonProperty("users") List<User> users,
                                      @JsonProperty("usergeofences") List<UserGeofence> userGeofences,
                                      @JsonProperty("InstalledPlugins2") List<InstalledPlugin> installedPlugins,
                                      @JsonProperty("static_data") List<StaticDataItem> staticData,
                                      @JsonProperty("Mode") String mode,
                                      @JsonProperty("mode_change_mode") Integer modeChangeMode,
                                      @JsonProperty("mode_change_delay") Integer modeChangeDelay,
                                      @JsonProperty("mode_change_time") Long modeChangeTime,
                                      @JsonProperty("ModeSetting") String modeSetting,
                                      @JsonProperty("TemperatureFormat") String temperatureFormat,
                                      @JsonProperty("homeStateAnyUserAtHome") Integer homeStateAnyUserAtHome,
                                      @JsonProperty("awayStateAllUsersNotAtHome") Integer awayStateAllUsersNotAtHome) {
        // A later device with an idPK already seen replaces the earlier entry but keeps its
        // position. For example, devices A("5"), B("7"), C("5") give {"5"=C, "7"=B}, and
        // getDevices returns [C, B].
        Map<String, HttpDevice> deviceMap = new LinkedHashMap<>();
        if (devices != null) {
            for (HttpDevice device : devices) {
                deviceMap.put(device.idPK, device);
            }
        }
        // Items whose deviceJson is null are dropped, and for a repeated file name the last item
        // wins.
        Map<String, StaticDataItem> staticDataMap = new LinkedHashMap<>();
        if (staticData != null) {
            for (StaticDataItem item : staticData) {
                if (item.deviceJson != null) {
                    staticDataMap.put(item.deviceJson, item);
                }
            }
        }
        // Missing lists become empty ones. The installed plugins default is
        // Collections.emptyList(), which is immutable, so adding to it throws
        // UnsupportedOperationException, unlike the ArrayList defaults.
        HttpUserData userData = new HttpUserData(dataVersion, loadTime, firmwareVersion, isUsing2G, deviceMap,
                rooms == null ? new ArrayList<>() : rooms,
                scenes == null ? new ArrayList<>() : scenes,
                users == null ? new ArrayList<>() : users,
                userGeofences == null ? new ArrayList<>() : userGeofences,
                installedPlugins == null ? Collections.emptyList() : installedPlugins,
                staticDataMap,
                HouseMode.fromUserData(mode, modeChangeMode, modeChangeDelay, modeChangeTime, modeSetting,
                        homeStateAnyUserAtHome, awayStateAllUsersNotAtHome));
        // Set after construction because the constructor has no parameter for it.
        userData.temperatureFormat = temperatureFormat;
        return userData;
    }

    /**
     * Copies a user data with some parts replaced (the long polling applies status updates this way).
     */
    public static class Builder {

        /**
         * Source of every part the builder cannot replace. It is read again in build, not copied
         * here.
         */
        private final HttpUserData base;
        private Map<String, HttpDevice> devices;
        private List<HttpScene> scenes;
        private HouseMode houseMode;

        /**
         * Starts from the base's devices, scenes and house mode, so calling build without any
         * setter yields a snapshot with the same content as the base.
         */
        public Builder(HttpUserData base) {
            this.base = base;
            this.devices = base.devices;
            this.scenes = base.scenes;
            this.houseMode = base.houseMode;
        }

        public Builder setDevices(Map<String, HttpDevice> devices) {
            this.devices = devices;
            return this;
        }

        public Builder setScenes(List<HttpScene> scenes) {
            this.scenes = scenes;
            return this;
        }

        public Builder setHouseMode(HouseMode houseMode) {
            this.houseMode = houseMode;
            return this;
        }

        /**
         * dataVersion and loadTime always come from the base, since the builder has no setters for
         * them. Rooms, users, geofences, plugins and static data are the same objects as in the
         * base.
         */
        public HttpUserData build() {
            HttpUserData userData = new HttpUserData(base.dataVersion, base.loadTime, base.firmwareVersion, base.isUsing2G,
                    devices, base.rooms, scenes, base.users, base.userGeofences, base.installedPlugins,
                    base.staticDataItems, houseMode);
            // Copied by hand because temperatureFormat is not a constructor parameter; without
            // this line the new snapshot would have null here.
            userData.temperatureFormat = base.temperatureFormat;
            return userData;
        }
    }
}
