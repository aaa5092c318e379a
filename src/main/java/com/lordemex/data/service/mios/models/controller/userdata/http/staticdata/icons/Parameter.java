/*
 * Maps an icon parameter, with its nested value object, from JSON and writes it to and from an
 * Android Parcel. It has no equals override, so two parameters are equal only when they are the
 * same object.
 */
package com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.icons;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.command.DisplayValue;

/**
 * A parameter of an SVG device icon: the element id and attribute (argument) that take the value
 * of a device state (valueObject).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Parameter implements Parcelable {

    public final String id;
    public final String argument;
    public final DisplayValue valueObject;

    @JsonCreator
    public Parameter(@JsonProperty("id") String id,
                     @JsonProperty("argument") String argument,
                     @JsonProperty("value") DisplayValue valueObject) {
        this.id = id;
        this.argument = argument;
        this.valueObject = valueObject;
    }

    protected Parameter(Parcel in) {
        // Reads id and argument, then the nested DisplayValue using that class's own loader. A
        // null valueObject is written as null by writeParcelable and reads back as null.
        this(in.readString(), in.readString(), in.readParcelable(DisplayValue.class.getClassLoader()));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(argument);
        // flags are passed on to the nested object's own writeToParcel.
        dest.writeParcelable(valueObject, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Parameter> CREATOR = new Parcelable.Creator<Parameter>() {
        @Override
        public Parameter createFromParcel(Parcel source) {
            return new Parameter(source);
        }

        @Override
        public Parameter[] newArray(int size) {
            return new Parameter[size];
        }
    };
}
