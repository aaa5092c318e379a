/*
 * Maps a JSON object of service and variable names to an immutable pair that can also go through
 * an Android Parcel. Parameter holds one of these to name the state whose value fills an icon
 * element.
 */
package com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.command;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The device state (service and variable) whose value an icon parameter shows.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DisplayValue implements Parcelable {

    public final String service;
    public final String variable;

    /**
     * Either property may be absent, which leaves that field null.
     */
    @JsonCreator
    public DisplayValue(@JsonProperty("service") String service, @JsonProperty("variable") String variable) {
        this.service = service;
        this.variable = variable;
    }

    protected DisplayValue(Parcel in) {
        // Reads service, then variable, the order writeToParcel writes them; swapping the order on
        // either side swaps the two values.
        this(in.readString(), in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(service);
        dest.writeString(variable);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<DisplayValue> CREATOR = new Parcelable.Creator<DisplayValue>() {
        @Override
        public DisplayValue createFromParcel(Parcel source) {
            return new DisplayValue(source);
        }

        @Override
        public DisplayValue[] newArray(int size) {
            return new DisplayValue[size];
        }
    };
}
