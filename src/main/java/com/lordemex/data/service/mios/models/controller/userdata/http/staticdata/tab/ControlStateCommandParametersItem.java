/*
 * Holds one name and value pair of a command argument, read from JSON by the annotated
 * constructor. It is both Parcelable and Serializable, so it can travel in an Android Parcel on
 * its own or inside a Java-serialized object graph. Equality and the hash use both fields.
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
 * One argument of a control's command ("Parameters": {"Name":"newTargetValue","Value":"1"}).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ControlStateCommandParametersItem implements Parcelable, Serializable {

    /**
     * The field annotations carry the same JSON names as the constructor, so Jackson also uses
     * Name and Value when it writes an item out.
     */
    @JsonProperty("Name")
    public final String name;
    @JsonProperty("Value")
    public final String value;

    @JsonCreator
    public ControlStateCommandParametersItem(@JsonProperty("Name") String name, @JsonProperty("Value") String value) {
        this.name = name;
        this.value = value;
    }

    protected ControlStateCommandParametersItem(Parcel in) {
        // Reads name, then value, the order writeToParcel writes them.
        this(in.readString(), in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ControlStateCommandParametersItem> CREATOR = new Parcelable.Creator<ControlStateCommandParametersItem>() {
        @Override
        public ControlStateCommandParametersItem createFromParcel(Parcel source) {
            return new ControlStateCommandParametersItem(source);
        }

        @Override
        public ControlStateCommandParametersItem[] newArray(int size) {
            return new ControlStateCommandParametersItem[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof ControlStateCommandParametersItem))
            return false;
        ControlStateCommandParametersItem that = (ControlStateCommandParametersItem) o;
        return Objects.equals(name, that.name) && Objects.equals(value, that.value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, value);
    }

    @Override
    public String toString() {
        // Gives name=value, for example newTargetValue=1; a missing part prints as null.
        return name + "=" + value;
    }
}
