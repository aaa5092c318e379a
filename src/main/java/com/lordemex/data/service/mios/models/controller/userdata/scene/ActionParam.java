/*
 * Holds a name–value pair of strings. Jackson fills it through the no-arg constructor and public
 * fields, code builds it directly with the two-argument constructor, or it is rebuilt from a
 * Parcel in name, value order. Both values may be null, and null is carried unchanged through the
 * Parcel.
 */
package com.lordemex.data.service.mios.models.controller.userdata.scene;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

/**
 * One argument of a scene action ("arguments": {"name":"newTargetValue","value":"1"}).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ActionParam implements Parcelable {

    @JsonProperty("name")
    public String name;
    @JsonProperty("value")
    public String value;

    public ActionParam() {
    }

    public ActionParam(String name, String value) {
        this.name = name;
        this.value = value;
    }

    protected ActionParam(Parcel in) {
        this.name = in.readString();
        this.value = in.readString();
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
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

    public static final Parcelable.Creator<ActionParam> CREATOR = new Parcelable.Creator<ActionParam>() {
        @Override
        public ActionParam createFromParcel(Parcel source) {
            return new ActionParam(source);
        }

        @Override
        public ActionParam[] newArray(int size) {
            return new ActionParam[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof ActionParam))
            return false;
        ActionParam that = (ActionParam) o;
        // Two params are equal only when both name and value match, e.g. ("newTargetValue","1")
        // differs from ("newTargetValue","0").
        return Objects.equals(name, that.name) && Objects.equals(value, that.value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, value);
    }

    @Override
    public String toString() {
        // The name is quoted but the value is not, so a null value prints as value=null and a null
        // name as name='null'.
        return "ActionParam{name='" + name + "', value=" + value + '}';
    }
}
