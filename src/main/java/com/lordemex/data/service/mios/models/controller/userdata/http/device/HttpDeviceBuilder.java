/*
 * Gathers the values for an HttpDevice in mutable fields and hands them to its constructor in
 * create. The copy constructor reads every field of an existing device, callers change a few
 * through the chained setters, and create then yields a new device. Object-valued fields such as
 * states, hotZones, jobs and controlURL end up as the same objects in both devices. When starting
 * from scratch, any field without a setter stays null, 0 or false.
 */
package com.lordemex.data.service.mios.models.controller.userdata.http.device;

import com.lordemex.data.service.mios.models.controller.userdata.http.status.Job;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds an HttpDevice, either from scratch or as a copy of an existing one with some fields
 * changed (HttpDevice fields are final).
 */
public class HttpDeviceBuilder {

    /**
     * id, deviceJson and timeCreated hold the device's idPK, deviceJsonFilename and timestamp
     * respectively.
     */
    private String id;
    private String deviceFile;
    private String deviceType;
    private String name;
    private String pnp;
    private String localUdn;
    private String altId;
    private String deviceJson;
    private String manufacturer;
    private int status;
    private String model;
    private String firmware;
    private String serial;
    private String ip;
    private String mac;
    private String username;
    private String password;
    private String roomPk;
    private long plugin;
    private String parentId;
    private boolean invisible;
    private boolean hidden;
    private boolean disabled;
    private boolean onDashboard;
    private int categoryNum;
    private int subcategoryNum;
    private long kitDevicePK;
    private long timeCreated;
    private ControlURL controlURL;
    /**
     * Empty map by default so a device built from scratch has non-null states. The copy
     * constructor replaces it with the device's own map.
     */
    private Map<String, Map<String, HttpDeviceState>> states = new HashMap<>();
    private List<HotZone> hotZones;
    private String tooltip;
    private List<Job> jobs;
    private String security;
    private String deviceTypeId;
    private boolean persistent;

    public HttpDeviceBuilder() {
    }

    /**
     * Takes every field of the device one by one. A new HttpDevice field needs a line here, or
     * copies would get the builder's default for it instead.
     */
    public HttpDeviceBuilder(HttpDevice device) {
        this.id = device.idPK;
        this.deviceFile = device.deviceFile;
        this.deviceType = device.deviceType;
        this.name = device.name;
        this.pnp = device.pnp;
        this.localUdn = device.localUdn;
        this.altId = device.altId;
        this.deviceJson = device.deviceJsonFilename;
        this.manufacturer = device.manufacturer;
        this.status = device.status;
        this.model = device.model;
        this.firmware = device.firmware;
        this.serial = device.serial;
        this.ip = device.ip;
        this.mac = device.mac;
        this.username = device.username;
        this.password = device.password;
        this.roomPk = device.roomPk;
        this.plugin = device.plugin;
        this.parentId = device.parentId;
        this.invisible = device.invisible;
        this.hidden = device.hidden;
        this.disabled = device.disabled;
        this.onDashboard = device.onDashboard;
        this.categoryNum = device.categoryNum;
        this.subcategoryNum = device.subcategoryNum;
        this.kitDevicePK = device.kitDevicePK;
        this.timeCreated = device.timestamp;
        this.controlURL = device.controlURL;
        // The same map object the device holds, not a copy. setStates with a new map gives the
        // built device its own.
        this.states = device.states;
        this.hotZones = device.hotZones;
        this.tooltip = device.tooltip;
        this.jobs = device.jobs;
        this.security = device.security;
        this.deviceTypeId = device.deviceTypeId;
        this.persistent = device.persistent;
    }

    public HttpDeviceBuilder setId(String id) {
        this.id = id;
        return this;
    }

    public HttpDeviceBuilder setDeviceType(String deviceType) {
        this.deviceType = deviceType;
        return this;
    }

    public HttpDeviceBuilder setName(String name) {
        this.name = name;
        return this;
    }

    public HttpDeviceBuilder setPnp(String pnp) {
        this.pnp = pnp;
        return this;
    }

    public HttpDeviceBuilder setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
        return this;
    }

    public HttpDeviceBuilder setStatus(int status) {
        this.status = status;
        return this;
    }

    public HttpDeviceBuilder setModel(String model) {
        this.model = model;
        return this;
    }

    public HttpDeviceBuilder setRoomPk(String roomPk) {
        this.roomPk = roomPk;
        return this;
    }

    public HttpDeviceBuilder setParentId(String parentId) {
        this.parentId = parentId;
        return this;
    }

    public HttpDeviceBuilder setOnDashboard(boolean onDashboard) {
        this.onDashboard = onDashboard;
        return this;
    }

    public HttpDeviceBuilder setCategoryNum(int categoryNum) {
        this.categoryNum = categoryNum;
        return this;
    }

    public HttpDeviceBuilder setSubcategoryNum(int subcategoryNum) {
        this.subcategoryNum = subcategoryNum;
        return this;
    }

    /**
     * Replaces the whole nested map rather than merging entries into it.
     */
    public HttpDeviceBuilder setStates(Map<String, Map<String, HttpDeviceState>> states) {
        this.states = states;
        return this;
    }

    public HttpDeviceBuilder setTooltip(String tooltip) {
        this.tooltip = tooltip;
        return this;
    }

    public HttpDeviceBuilder setJobs(List<Job> jobs) {
        this.jobs = jobs;
        return this;
    }

    public HttpDeviceBuilder setSecurity(String security) {
        this.security = security;
        return this;
    }

    public HttpDeviceBuilder setDeviceTypeId(String deviceTypeId) {
        this.deviceTypeId = deviceTypeId;
        return this;
    }

    /**
     * Passes all 36 values by position, so the order must match HttpDevice's constructor exactly.
     * Many of the values are Strings, so a swapped pair would still compile.
     */
    public HttpDevice create() {
        return new HttpDevice(id, deviceFile, deviceType, name, pnp, localUdn, altId, deviceJson, manufacturer, status,
                model, firmware, serial, ip, mac, username, password, roomPk, plugin, parentId, invisible, hidden,
                disabled, onDashboard, categoryNum, subcategoryNum, kitDevicePK, timeCreated, controlURL, states,
                hotZones, tooltip, jobs, security, deviceTypeId, persistent);
    }
}
