/*
 * Models one device from the controller's HTTP user data, built either by Jackson from a JSON
 * object or by Android from a Parcel. Jackson calls the createDevice factory, which regroups the
 * flat states list into a service-to-variable map with convertListToMap, reduces the ControlURLs
 * map and the tooltip object through DeviceUtils, and passes everything to the full constructor.
 * The constructor turns nullable Boolean flags into plain booleans. writeToParcel and the Parcel
 * constructor share one fixed field order, after the Device base fields, that must stay in step.
 * equals and hashCode extend the base-class versions with each field declared here.
 */
package com.lordemex.data.service.mios.models.controller.userdata.http.device;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.lordemex.data.service.mios.models.controller.userdata.device.Device;
import com.lordemex.data.service.mios.models.controller.userdata.http.status.Job;
import com.lordemex.data.service.mios.models.controller.userdata.http.status.Tooltip;
import com.lordemex.data.service.mios.models.utils.DeviceUtils;
import com.lordemex.data.service.mios.models.utils.StringBooleanDeserializer;
import com.lordemex.data.service.mios.models.utils.jackson.MapOrListToListDeserializer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Unknown JSON keys are skipped instead of failing deserialization, so only the keys named in
 * createDevice are read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class HttpDevice extends Device {

    /**
     * Holds the same id string that the constructor also passes to the Device base constructor.
     */
    public final String idPK;
    public final String deviceFile;
    public final String pnp;
    public final String localUdn;
    public final String manufacturer;
    public final String model;
    public final String firmware;
    public final String serial;
    public final String ip;
    public final String mac;
    public final String username;
    public final String password;
    public final String roomPk;
    public final long plugin;
    /**
     * These four flags are read through StringBooleanDeserializer and become false when the JSON
     * value is absent or null.
     */
    public final boolean invisible;
    public final boolean hidden;
    public final boolean disabled;
    public final boolean onDashboard;
    public final long kitDevicePK;
    /**
     * A single ControlURL picked by DeviceUtils.getControlUrlFromMap from the JSON ControlURLs
     * map, not the map itself.
     */
    public final ControlURL controlURL;
    public final List<HotZone> hotZones;
    /**
     * Outer key is a state's service, inner key its variable; built by convertListToMap when
     * deserializing.
     */
    public final Map<String, Map<String, HttpDeviceState>> states;
    /**
     * Plain string taken from the JSON tooltip object by DeviceUtils.getTooltipValue.
     */
    public final String tooltip;
    public final List<Job> jobs;
    /**
     * security and deviceTypeId are always null when built by createDevice; only a direct
     * constructor call or a Parcel can give them a value.
     */
    public final String security;
    public final String deviceTypeId;
    /**
     * False when the JSON persistent key is absent or null.
     */
    public final boolean persistent;

    /**
     * Init HttpDevice
     */
    public HttpDevice(String id, String deviceFile, String deviceType, String name, String pnp, String localUdn, String mac,
                      String deviceJson, String manufacturer, int status, String model, String firmware, String serial,
                      String ip, String mac2, String username, String password, String room, long plugin, String parentId,
                      Boolean invisible, Boolean hidden, Boolean disabled, Boolean onDashboard, int category_num,
                      int subcategory_num, long kitDevicePK, long timeCreated, ControlURL controlURL,
                      Map<String, Map<String, HttpDeviceState>> states, List<HotZone> hotzones, String tooltip,
                      List<Job> jobs, String security, String deviceTypeId, Boolean persistent) {
        // The JSON altid value arrives as mac and goes to the base class, while the JSON mac value
        // arrives as mac2 and becomes this class's mac field.
        super(id, mac, name, parentId, deviceType, deviceJson, status, category_num, subcategory_num, timeCreated);
        this.tooltip = tooltip;
        this.jobs = jobs;
        this.idPK = id;
        this.deviceFile = deviceFile;
        this.pnp = pnp;
        this.localUdn = localUdn;
        this.manufacturer = manufacturer;
        this.model = model;
        this.firmware = firmware;
        this.serial = serial;
        this.ip = ip;
        this.mac = mac2;
        this.username = username;
        this.password = password;
        this.roomPk = room;
        this.plugin = plugin;
        // A null Boolean means the key was missing; unboxing it directly would throw a
        // NullPointerException, so null maps to false.
        this.invisible = invisible == null ? false : invisible;
        this.hidden = hidden == null ? false : hidden;
        this.disabled = disabled == null ? false : disabled;
        this.onDashboard = onDashboard == null ? false : onDashboard;
        this.kitDevicePK = kitDevicePK;
        this.controlURL = controlURL;
        this.hotZones = hotzones;
        this.states = states;
        this.security = security;
        this.deviceTypeId = deviceTypeId;
        // Same null-to-false rule as the flags above, written as a short-circuit test.
        this.persistent = persistent != null && persistent;
    }

    /**
     * Converts a list of HttpDeviceState to a Map keyed by service, then by variable
     *
     * @return Map
     */
    public static Map<String, Map<String, HttpDeviceState>> convertListToMap(String deviceType, List<HttpDeviceState> deviceState) {
        // A new HashMap is returned even for a null or empty list, so createDevice always stores a
        // non-null, possibly empty states map.
        Map<String, Map<String, HttpDeviceState>> map = new HashMap<>();
        if (deviceState != null && deviceState.size() > 0) {
            for (int i = 0, size = deviceState.size(); i < size; i++) {
                HttpDeviceState stateItem = deviceState.get(i);
                String service = stateItem.service;
                // States whose service DeviceUtils.isValidState rejects for this device type are
                // dropped and never reach the map.
                if (!DeviceUtils.isValidState(deviceType, service)) {
                    continue;
                }
                // The inner map is created the first time a service appears. Example: entries
                // (A,X), (A,Y), (B,X) give {A={X,Y}, B={X}}.
                Map<String, HttpDeviceState> state = map.get(service);
                if (state == null) {
                    state = new HashMap<>();
                    map.put(service, state);
                }
                // A later entry with the same service and variable replaces the earlier one, so
                // the last one in list order wins.
                state.put(stateItem.variable, stateItem);
            }
        }
        return map;
    }

    /**
     * Creates and returns an HttpDevice object deserialized from JSON data
     *
     * @return HttpDevice
     */
    @JsonCreator
    public static HttpDevice createDevice(@JsonProperty("id") String id,
                                          @JsonProperty("device_file") String deviceFile,
                                          @JsonProperty("device_type") String deviceType,
                                          @JsonProperty("name") String name,
                                          @JsonProperty("pnp") String pnp,
                                          @JsonProperty("local_udn") String localUdn,
                                          @JsonProperty("altid") String mac,
                                          @JsonProperty("device_json") String deviceJson,
                                          @JsonProperty("manufacturer") String manufacturer,
                                          @JsonProperty("status") int status,
                                          @JsonProperty("model") String model,
                                          @JsonProperty("firmware") String firmware,
                                          @JsonProperty("serial") String serial,
                                          @JsonProperty("ip") String ip,
                                          @JsonProperty("mac") String mac2,
                                          @JsonProperty("username") String username,
                                          @JsonProperty("password") String password,
                                          @JsonProperty("room") String room,
                                          @JsonProperty("plugin") long plugin,
                                          @JsonProperty("id_parent") String parentId,
                                          @JsonProperty("invisible") @JsonDeserialize(using = StringBooleanDeserializer.class) Boolean invisible,
                                          @JsonProperty("hidden") @JsonDeserialize(using = StringBooleanDeserializer.class) Boolean hidden,
                                          @JsonProperty("disabled") @JsonDeserialize(using = StringBooleanDeserializer.class) Boolean disabled,
                                          @JsonProperty("onDashboard") @JsonDeserialize(using = StringBooleanDeserializer.class) Boolean onDashboard,
                                          @JsonProperty("category_num") int category_num,
                                          @JsonProperty("subcategory_num") int subcategory_num,
                                          @JsonProperty("PK_KitDevice") long kitDevicePK,
                                          @JsonProperty("time_created") long timeCreated,
                                          @JsonProperty("ControlURLs") Map<String, ControlURL> controlUrlsMap,
                                          @JsonProperty("states") List<HttpDeviceState> statesList,
                                          @JsonProperty("hotzones") @JsonDeserialize(using = HotZoneDeserializer.class) List<HotZone> hotzones,
                                          @JsonProperty("tooltip") Tooltip tooltipStruct,
                                          @JsonProperty("Jobs") List<Job> jobs,
                                          @JsonProperty("persistent") Boolean persistent
    ) {
        // Jackson hands over the raw JSON shapes; the three helper calls convert them to the forms
        // the fields store before the constructor runs.
        Map<String, Map<String, HttpDeviceState>> stateMap = convertListToMap(deviceType, statesList);

        ControlURL controlURL = DeviceUtils.getControlUrlFromMap(controlUrlsMap);
        String tooltip = DeviceUtils.getTooltipValue(tooltipStruct);

        // security and deviceTypeId are passed as null because no JSON key feeds them.
        return new HttpDevice(id, deviceFile, deviceType, name, pnp, localUdn, mac, deviceJson, manufacturer, status,
                model, firmware, serial, ip, mac2, username, password, room, plugin, parentId, invisible, hidden,
                disabled, onDashboard, category_num, subcategory_num, kitDevicePK, timeCreated, controlURL, stateMap,
                hotzones, tooltip, jobs, null, null, persistent);
    }

    @Override
    public boolean equals(Object o) {
        // Identity shortcut first; then the type check and the base-class comparison run before
        // any field here is compared.
        if (this == o)
            return true;
        if (!(o instanceof HttpDevice))
            return false;
        if (!super.equals(o))
            return false;
        HttpDevice that = (HttpDevice) o;
        // idPK is compared only when this side's value is non-null; the other object fields use
        // the null-safe pattern in which two nulls count as equal.
        if (idPK != null && !idPK.equals(that.idPK))
            return false;
        if (roomPk != null ? !roomPk.equals(that.roomPk) : that.roomPk != null)
            return false;
        if (plugin != that.plugin)
            return false;
        if (invisible != that.invisible)
            return false;
        if (hidden != that.hidden)
            return false;
        if (disabled != that.disabled)
            return false;
        if (onDashboard != that.onDashboard)
            return false;
        if (kitDevicePK != that.kitDevicePK)
            return false;
        if (deviceFile != null ? !deviceFile.equals(that.deviceFile) : that.deviceFile != null)
            return false;
        if (pnp != null ? !pnp.equals(that.pnp) : that.pnp != null)
            return false;
        if (localUdn != null ? !localUdn.equals(that.localUdn) : that.localUdn != null)
            return false;
        if (manufacturer != null ? !manufacturer.equals(that.manufacturer) : that.manufacturer != null)
            return false;
        if (model != null ? !model.equals(that.model) : that.model != null)
            return false;
        if (firmware != null ? !firmware.equals(that.firmware) : that.firmware != null)
            return false;
        if (serial != null ? !serial.equals(that.serial) : that.serial != null)
            return false;
        if (ip != null ? !ip.equals(that.ip) : that.ip != null)
            return false;
        if (mac != null ? !mac.equals(that.mac) : that.mac != null)
            return false;
        if (username != null ? !username.equals(that.username) : that.username != null)
            return false;
        if (password != null ? !password.equals(that.password) : that.password != null)
            return false;
        if (controlURL != null ? !controlURL.equals(that.controlURL) : that.controlURL != null)
            return false;
        if (hotZones != null ? !hotZones.equals(that.hotZones) : that.hotZones != null)
            return false;
        // states is compared without a null guard, so this side needs a non-null map; createDevice
        // and the Parcel constructor both supply one.
        if (!states.equals(that.states))
            return false;
        if (tooltip != null ? !tooltip.equals(that.tooltip) : that.tooltip != null)
            return false;
        if (security != null ? !security.equals(that.security) : that.security != null)
            return false;
        if (deviceTypeId != null ? !deviceTypeId.equals(that.deviceTypeId) : that.deviceTypeId != null)
            return false;
        if (persistent != that.persistent)
            return false;
        return jobs != null ? jobs.equals(that.jobs) : that.jobs == null;

    }

    /**
     * checks device for parent
     *
     * @return boolean
     */
    public boolean hasParent() {
        // An empty string, "0" and "1" all count as no parent. Example: "12" gives true, "1" gives
        // false, and null gives false before any method is called on it.
        return parentId != null && parentId.length() > 0 && !parentId.equals("0") && !parentId.equals("1");
    }

    @Override
    public int hashCode() {
        // Starts from the base hash and folds in each field with the usual multiply-by-31 step; a
        // null field contributes 0.
        int result1 = super.hashCode();
        result1 = 31 * result1 + (idPK != null ? idPK.hashCode() : 0);
        result1 = 31 * result1 + (deviceFile != null ? deviceFile.hashCode() : 0);
        result1 = 31 * result1 + (pnp != null ? pnp.hashCode() : 0);
        result1 = 31 * result1 + (localUdn != null ? localUdn.hashCode() : 0);
        result1 = 31 * result1 + (manufacturer != null ? manufacturer.hashCode() : 0);
        result1 = 31 * result1 + (model != null ? model.hashCode() : 0);
        result1 = 31 * result1 + (firmware != null ? firmware.hashCode() : 0);
        result1 = 31 * result1 + (serial != null ? serial.hashCode() : 0);
        result1 = 31 * result1 + (ip != null ? ip.hashCode() : 0);
        result1 = 31 * result1 + (mac != null ? mac.hashCode() : 0);
        result1 = 31 * result1 + (username != null ? username.hashCode() : 0);
        result1 = 31 * result1 + (password != null ? password.hashCode() : 0);
        result1 = 31 * result1 + (roomPk != null ? roomPk.hashCode() : 0);
        // A long is folded to an int by XORing its high and low 32 bits. Example: plugin
        // 4294967298 (0x100000002) shifted right by 32 is 1, the XOR gives 0x100000003, and the
        // int cast keeps 3.
        result1 = 31 * result1 + (int) (plugin ^ (plugin >>> 32));
        // Each boolean contributes 1 for true and 0 for false.
        result1 = 31 * result1 + (invisible ? 1 : 0);
        result1 = 31 * result1 + (hidden ? 1 : 0);
        result1 = 31 * result1 + (disabled ? 1 : 0);
        result1 = 31 * result1 + (onDashboard ? 1 : 0);
        result1 = 31 * result1 + (int) (kitDevicePK ^ (kitDevicePK >>> 32));
        result1 = 31 * result1 + (controlURL != null ? controlURL.hashCode() : 0);
        result1 = 31 * result1 + (hotZones != null ? hotZones.hashCode() : 0);
        result1 = 31 * result1 + (states != null ? states.hashCode() : 0);
        result1 = 31 * result1 + (tooltip != null ? tooltip.hashCode() : 0);
        result1 = 31 * result1 + (jobs != null ? jobs.hashCode() : 0);
        result1 = 31 * result1 + (security != null ? security.hashCode() : 0);
        result1 = 31 * result1 + (deviceTypeId != null ? deviceTypeId.hashCode() : 0);
        result1 = 31 * result1 + (persistent ? 1 : 0);
        return result1;
    }

    @Override
    public String toString() {
        // Builds a one-line summary from the listed fields, with most string fields wrapped in
        // single quotes.
        return "HttpDevice{" +
                "idPK=" + idPK +
                ", deviceFile='" + deviceFile + '\'' +
                ", pnp='" + pnp + '\'' +
                ", localUdn='" + localUdn + '\'' +
                ", manufacturer='" + manufacturer + '\'' +
                ", model='" + model + '\'' +
                ", firmware='" + firmware + '\'' +
                ", serial='" + serial + '\'' +
                ", ip='" + ip + '\'' +
                ", mac='" + mac + '\'' +
                ", username='" + username + '\'' +
                ", password='" + password + '\'' +
                ", roomPk=" + roomPk +
                ", plugin=" + plugin +
                ", invisible=" + invisible +
                ", hidden=" + hidden +
                ", disabled=" + disabled +
                ", onDashboard=" + onDashboard +
                ", kitDevicePK=" + kitDevicePK +
                ", controlURL=" + controlURL +
                ", hotZones=" + hotZones +
                ", states=" + states +
                ", tooltip='" + tooltip +
                ", security=" + security +
                ", deviceTypeId=" + deviceTypeId +
                '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero means the parcelled data holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base-class fields go first because the Parcel constructor calls super(in) before reading
        // anything else; every write below must match a read there in the same order and type.
        super.writeToParcel(dest, flags);
        dest.writeString(this.idPK);
        dest.writeString(this.deviceFile);
        dest.writeString(this.pnp);
        dest.writeString(this.localUdn);
        dest.writeString(this.manufacturer);
        dest.writeString(this.model);
        dest.writeString(this.firmware);
        dest.writeString(this.serial);
        dest.writeString(this.ip);
        dest.writeString(this.mac);
        dest.writeString(this.username);
        dest.writeString(this.password);
        dest.writeString(this.roomPk);
        dest.writeLong(this.plugin);
        // Each boolean is one byte, 1 for true, read back as true when nonzero.
        dest.writeByte(this.invisible ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hidden ? (byte) 1 : (byte) 0);
        dest.writeByte(this.disabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.onDashboard ? (byte) 1 : (byte) 0);
        dest.writeLong(this.kitDevicePK);
        // Matched by readParcelable with ControlURL's class loader in the Parcel constructor.
        dest.writeParcelable(this.controlURL, flags);
        dest.writeTypedList(this.hotZones);
        // states is written as its service count, then for each service its key, its variable
        // count and the variable/state pairs. Example: {A={X,Y}} writes 1, "A", 2, "X", state,
        // "Y", state. HashMap iteration order does not matter because the reader rebuilds the maps
        // by key. The size call needs a non-null states map.
        dest.writeInt(this.states.size());
        for (Map.Entry<String, Map<String, HttpDeviceState>> entry : this.states.entrySet()) {
            dest.writeString(entry.getKey());
            Map<String, HttpDeviceState> variableMap = entry.getValue();
            dest.writeInt(variableMap.size());
            for (Map.Entry<String, HttpDeviceState> variable : variableMap.entrySet()) {
                dest.writeString(variable.getKey());
                dest.writeParcelable(variable.getValue(), flags);
            }
        }
        // tooltip, jobs, security, deviceTypeId and persistent close the record; the reader takes
        // them in this same order.
        dest.writeString(this.tooltip);
        dest.writeList(this.jobs);
        dest.writeString(this.security);
        dest.writeString(this.deviceTypeId);
        dest.writeByte(this.persistent ? (byte) 1 : (byte) 0);
    }

    /**
     * Rebuilds a device written by writeToParcel; the reads mirror those writes one for one, so
     * adding or reordering a field means changing both methods together.
     */
    protected HttpDevice(Parcel in) {
        super(in);
        this.idPK = in.readString();
        this.deviceFile = in.readString();
        this.pnp = in.readString();
        this.localUdn = in.readString();
        this.manufacturer = in.readString();
        this.model = in.readString();
        this.firmware = in.readString();
        this.serial = in.readString();
        this.ip = in.readString();
        this.mac = in.readString();
        this.username = in.readString();
        this.password = in.readString();
        this.roomPk = in.readString();
        this.plugin = in.readLong();
        this.invisible = in.readByte() != 0;
        this.hidden = in.readByte() != 0;
        this.disabled = in.readByte() != 0;
        this.onDashboard = in.readByte() != 0;
        this.kitDevicePK = in.readLong();
        // The class loader lets the Parcel instantiate the stored ControlURL.
        this.controlURL = in.readParcelable(ControlURL.class.getClassLoader());
        // Recreates the list with HotZone.CREATOR, matching writeTypedList on the write side.
        this.hotZones = in.createTypedArrayList(HotZone.CREATOR);
        int statesSize = in.readInt();
        // Sized from the service count written first; each inner map is then sized and filled from
        // its own count.
        this.states = new HashMap<>(statesSize);
        for (int i = 0; i < statesSize; i++) {
            String key = in.readString();
            int variableSize = in.readInt();
            Map<String, HttpDeviceState> variableMap = new HashMap<>(variableSize);
            for (int j = 0; j < variableSize; j++) {
                // Java evaluates arguments left to right, so the variable name is read before its
                // state, matching the write order.
                variableMap.put(in.readString(), (HttpDeviceState) in.readParcelable(HttpDeviceState.class.getClassLoader()));
            }
            this.states.put(key, variableMap);
        }
        this.tooltip = in.readString();
        // jobs is always a fresh ArrayList after unparceling, filled in place by readList.
        this.jobs = new ArrayList<>();
        in.readList(this.jobs, Job.class.getClassLoader());
        this.security = in.readString();
        this.deviceTypeId = in.readString();
        this.persistent = in.readByte() != 0;
    }

    /**
     * Android looks up this static CREATOR field to rebuild HttpDevice instances from a Parcel.
     */
    public static final Parcelable.Creator<HttpDevice> CREATOR = new Parcelable.Creator<HttpDevice>() {
        @Override
        public HttpDevice createFromParcel(Parcel source) {
            // Delegates to the protected Parcel constructor, which reads the base fields and then
            // this class's fields.
            return new HttpDevice(source);
        }

        @Override
        public HttpDevice[] newArray(int size) {
            // Lets the platform allocate typed arrays when unparceling several devices.
            return new HttpDevice[size];
        }
    };

    /**
     * Applied to the hotzones property in createDevice; it only supplies HotZone as the element
     * type to MapOrListToListDeserializer, which does the reading.
     */
    public static class HotZoneDeserializer extends MapOrListToListDeserializer<HotZone> {

        protected HotZoneDeserializer() {
            // Passes the element class to the base deserializer so each entry is read as a
            // HotZone.
            super(HotZone.class);
        }
    }
}
