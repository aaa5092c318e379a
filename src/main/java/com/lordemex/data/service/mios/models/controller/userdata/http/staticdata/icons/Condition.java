/*
 * Holds one icon condition read from JSON and passed through an Android Parcel. The category
 * numbers arrive as nullable Long and are stored as primitive long, with -1 for a missing value.
 * This lets the Parcel write them with writeLong, and the read side never sees null. Equality and
 * the hash cover all seven fields.
 */
package com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.icons;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

/**
 * A condition of a state icon: the icon applies when the device state service/variable compares
 * to value by operator, for the given category and subcategory (-1 for any), or, when pnp is
 * given, to devices of that pnp id.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Condition implements Parcelable {

    public final String service;
    public final String variable;
    public final String operator;
    public final String value;
    public final long category;
    public final long subCategory;
    public final String pnp;

    @JsonCreator
    public Condition(@JsonProperty("service") String service,
                     @JsonProperty("variable") String variable,
                     @JsonProperty("operator") String operator,
                     @JsonProperty("value") String value,
                     @JsonProperty("category_num") Long category,
                     @JsonProperty("subcategory_num") Long subCategory,
                     @JsonProperty("pnp") String pnp) {
        this.service = service;
        this.variable = variable;
        this.operator = operator;
        this.value = value;
        // A missing category_num or subcategory_num becomes -1. A given 0 stays 0, so zero and
        // absent remain distinct.
        this.category = category == null ? -1L : category;
        this.subCategory = subCategory == null ? -1L : subCategory;
        this.pnp = pnp;
    }

    protected Condition(Parcel in) {
        // Fields are read in the order they are written. The longs box into the Long parameters
        // and are never null, so -1 survives a round trip: an absent category reads back as -1 and
        // stays -1.
        this(in.readString(), in.readString(), in.readString(), in.readString(), in.readLong(), in.readLong(),
                in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(service);
        dest.writeString(variable);
        dest.writeString(operator);
        dest.writeString(value);
        dest.writeLong(category);
        dest.writeLong(subCategory);
        dest.writeString(pnp);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Condition> CREATOR = new Parcelable.Creator<Condition>() {
        @Override
        public Condition createFromParcel(Parcel source) {
            return new Condition(source);
        }

        @Override
        public Condition[] newArray(int size) {
            return new Condition[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof Condition))
            return false;
        Condition that = (Condition) o;
        // The category numbers are compared as primitives and the strings with null-safe equality.
        return category == that.category && subCategory == that.subCategory
                && Objects.equals(service, that.service) && Objects.equals(variable, that.variable)
                && Objects.equals(operator, that.operator) && Objects.equals(value, that.value)
                && Objects.equals(pnp, that.pnp);
    }

    @Override
    public int hashCode() {
        return Objects.hash(service, variable, operator, value, category, subCategory, pnp);
    }
}
