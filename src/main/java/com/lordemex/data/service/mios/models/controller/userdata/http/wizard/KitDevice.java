/*
 * Holds one device the wizard can add. Jackson parses it from PK_KitDevice, Manufacturer, Model,
 * Name, PK_DeviceWizardCategory, Protocol, Plugin and DeviceFile, and it passes between Android
 * components as a Parcelable. All fields are final and set once, either by the JSON constructor or
 * by the parcel constructor. The parcel constructor reads the fields in exactly the order
 * writeToParcel writes them, with the Text name as a nested parcelable in fourth place, so both
 * methods must change together. Equality and hash cover all eight fields.
 */
package com.lordemex.data.service.mios.models.controller.userdata.http.wizard;

import android.os.Parcel;
import android.os.Parcelable;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.lordemex.data.service.mios.models.Text;

import java.util.Objects;

/**
 * A device the wizard can add (a kit device): its manufacturer, model and name, its wizard category, protocol, and the plugin or device file it needs.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class KitDevice implements Parcelable {

    public final String pkKitDevice;
    public final String manufacturer;
    public final String model;
    public final Text name;
    /**
     * Matches DeviceWizardCategory.categoryId, which is parsed from the same key and names the
     * category this device is listed under.
     */
    public final String pkDeviceWizardCategory;
    public final String protocol;
    public final String plugin;
    public final String deviceFile;

    @JsonCreator
    public KitDevice(@JsonProperty("PK_KitDevice") String pkKitDevice,
              @JsonProperty("Manufacturer") String manufacturer,
              @JsonProperty("Model") String model,
              @JsonProperty("Name") Text name,
              @JsonProperty("PK_DeviceWizardCategory") String pkDeviceWizardCategory,
              @JsonProperty("Protocol") String protocol,
              @JsonProperty("Plugin") String plugin,
              @JsonProperty("DeviceFile") String deviceFile) {
        this.pkKitDevice = pkKitDevice;
        this.manufacturer = manufacturer;
        this.model = model;
        this.name = name;
        this.pkDeviceWizardCategory = pkDeviceWizardCategory;
        this.protocol = protocol;
        this.plugin = plugin;
        this.deviceFile = deviceFile;
    }

    /**
     * The field order must mirror writeToParcel. A mismatch shifts every later string and makes
     * readParcelable read the wrong bytes.
     */
    protected KitDevice(Parcel in) {
        this.pkKitDevice = in.readString();
        this.manufacturer = in.readString();
        this.model = in.readString();
        // Passing Text's class loader lets the parcel find Text's creator. readParcelable returns
        // null wherever writeParcelable wrote null.
        this.name = in.readParcelable(Text.class.getClassLoader());
        this.pkDeviceWizardCategory = in.readString();
        this.protocol = in.readString();
        this.plugin = in.readString();
        this.deviceFile = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pkKitDevice);
        dest.writeString(manufacturer);
        dest.writeString(model);
        // writeParcelable records the class name before Text's own data, and readParcelable needs
        // that name to pick the creator.
        dest.writeParcelable(name, flags);
        dest.writeString(pkDeviceWizardCategory);
        dest.writeString(protocol);
        dest.writeString(plugin);
        dest.writeString(deviceFile);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static CREATOR by name to rebuild kit devices and arrays of them.
     */
    public static final Parcelable.Creator<KitDevice> CREATOR = new Parcelable.Creator<KitDevice>() {
        @Override
        public KitDevice createFromParcel(Parcel source) {
            return new KitDevice(source);
        }

        @Override
        public KitDevice[] newArray(int size) {
            return new KitDevice[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof KitDevice))
            return false;
        KitDevice that = (KitDevice) o;
        // Includes name, so equality also depends on how Text implements equals.
        return Objects.equals(pkKitDevice, that.pkKitDevice) && Objects.equals(manufacturer, that.manufacturer)
                && Objects.equals(model, that.model) && Objects.equals(name, that.name)
                && Objects.equals(pkDeviceWizardCategory, that.pkDeviceWizardCategory)
                && Objects.equals(protocol, that.protocol) && Objects.equals(plugin, that.plugin)
                && Objects.equals(deviceFile, that.deviceFile);
    }

    @Override
    public int hashCode() {
        // Hashes the same eight fields that equals compares, so equal devices always hash alike.
        return Objects.hash(pkKitDevice, manufacturer, model, name, pkDeviceWizardCategory, protocol, plugin, deviceFile);
    }
}
