/*
 * Carries one country between JSON, where each field maps to a capitalised key, and Android
 * parcels, where the four fields are written and read back in one fixed order. Identity rests on
 * pkCountry alone: equals and hashCode both use only the key, so sets, maps and list lookups treat
 * two entries with the same key as one country even when their names or prefixes differ. getId
 * exposes that key through LongIdObject so lists of countries can be searched by key.
 */
package com.lordemex.data.service.mios.models.info;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A country of the info server's list: its key, name, ISO code and phone prefix. Two entries are
 * the same country when their keys are equal.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CountryCode implements Parcelable, LongIdObject {

    @JsonProperty("PK_Country")
    public long pkCountry;

    @JsonProperty("Name")
    public String name;

    @JsonProperty("CountryCode")
    public String countryCode;

    @JsonProperty("Prefix")
    public String prefix;

    public CountryCode() {
    }

    /** The country's key. */
    @JsonIgnore
    @Override
    public Long getId() {
        // Boxes the primitive key, so this never returns null; a country whose JSON had no
        // PK_Country key reports 0, the long default.
        return pkCountry;
    }

    /**
     * Reads in exactly the order writeToParcel writes (key, name, code, prefix); changing one
     * order without the other shifts every later value into the wrong field.
     */
    protected CountryCode(Parcel in) {
        pkCountry = in.readLong();
        name = in.readString();
        countryCode = in.readString();
        prefix = in.readString();
    }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof CountryCode && ((CountryCode) o).pkCountry == pkCountry);
    }

    @Override
    public int hashCode() {
        // Gives the same hash as Long.valueOf(pkCountry), which stays consistent with equals
        // because both look only at the key.
        return Long.valueOf(pkCountry).hashCode();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(pkCountry);
        dest.writeString(name);
        dest.writeString(countryCode);
        dest.writeString(prefix);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CountryCode> CREATOR = new Creator<CountryCode>() {
        @Override
        public CountryCode createFromParcel(Parcel in) {
            return new CountryCode(in);
        }

        @Override
        public CountryCode[] newArray(int size) {
            return new CountryCode[size];
        }
    };
}
