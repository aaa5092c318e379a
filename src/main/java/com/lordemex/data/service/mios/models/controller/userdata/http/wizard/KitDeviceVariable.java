/*
 * Holds one preset state variable of a kit device. Jackson fills the public fields from
 * PK_KitDevice, Service, Variable and Value, and the preset passes between Android components as a
 * Parcelable. pkKitDevice ties the preset to the KitDevice with the same PK_KitDevice, and service
 * and variable name the state variable that value presets. The parcel constructor reads the four
 * strings in exactly the order writeToParcel writes them, so the two must change together.
 * Equality and hash use all four fields.
 */
package com.lordemex.data.service.mios.models.controller.userdata.http.wizard;

import android.os.Parcel;
import android.os.Parcelable;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.util.Objects;

/**
 * A state variable preset of a kit device (e.g. a camera's URL variable).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class KitDeviceVariable implements Parcelable {

    /**
     * Uses the same key as KitDevice.pkKitDevice, which links the preset to its device.
     */
    @JsonProperty("PK_KitDevice")
    public String pkKitDevice;
    @JsonProperty("Service")
    public String service;
    @JsonProperty("Variable")
    public String variable;
    @JsonProperty("Value")
    public String value;

    public KitDeviceVariable() {
    }

    /**
     * The order pkKitDevice, service, variable, value must match writeToParcel. All four are
     * strings, so a mismatch would not fail but would silently swap values.
     */
    protected KitDeviceVariable(Parcel in) {
        this.pkKitDevice = in.readString();
        this.service = in.readString();
        this.variable = in.readString();
        this.value = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pkKitDevice);
        dest.writeString(service);
        dest.writeString(variable);
        dest.writeString(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<KitDeviceVariable> CREATOR = new Parcelable.Creator<KitDeviceVariable>() {
        @Override
        public KitDeviceVariable createFromParcel(Parcel source) {
            return new KitDeviceVariable(source);
        }

        @Override
        public KitDeviceVariable[] newArray(int size) {
            return new KitDeviceVariable[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof KitDeviceVariable))
            return false;
        KitDeviceVariable that = (KitDeviceVariable) o;
        // A null-safe comparison of all four fields, so the same variable preset belonging to two
        // different kit devices is unequal.
        return Objects.equals(pkKitDevice, that.pkKitDevice) && Objects.equals(service, that.service) && Objects.equals(variable, that.variable) && Objects.equals(value, that.value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(pkKitDevice, service, variable, value);
    }
}
