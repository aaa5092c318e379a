/*
 * Holds the min and max bounds of a command's input, which Jackson parses from Min and Max and
 * which pass between Android components as a Parcelable. Both bounds stay strings exactly as in
 * the JSON, and either may be null. The parcel constructor reads the two strings in the order
 * writeToParcel writes them, min first; changing one order without the other swaps the bounds.
 */
package com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Objects;

/**
 * The accepted range of a command's input ("Validation": {"Min":..,"Max":..}).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Validation implements Parcelable, Serializable {

    public final String min;
    public final String max;

    @JsonCreator
    public Validation(@JsonProperty("Min") String min, @JsonProperty("Max") String max) {
        this.min = min;
        this.max = max;
    }

    protected Validation(Parcel in) {
        // Reads min and then max, mirroring writeToParcel. readString returns null wherever
        // writeString wrote null.
        this(in.readString(), in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(min);
        dest.writeString(max);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances from a parcel.
     */
    public static final Parcelable.Creator<Validation> CREATOR = new Parcelable.Creator<Validation>() {
        @Override
        public Validation createFromParcel(Parcel source) {
            return new Validation(source);
        }

        @Override
        public Validation[] newArray(int size) {
            return new Validation[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof Validation))
            return false;
        Validation that = (Validation) o;
        // Equal only when both bounds match as strings, so "1" and "1.0" count as different.
        return Objects.equals(min, that.min) && Objects.equals(max, that.max);
    }

    @Override
    public int hashCode() {
        return Objects.hash(min, max);
    }
}
