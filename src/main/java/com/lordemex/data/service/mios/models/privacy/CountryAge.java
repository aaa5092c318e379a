/*
 * Maps a country's consent age between JSON and parcels, writing the key, code, name and age in
 * one fixed order that the parcel constructor reads back in the same order.
 */
package com.lordemex.data.service.mios.models.privacy;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The age from which a user of the country may give consent alone.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CountryAge implements Parcelable {

    /**
     * Held as an int, while CountryCode keeps the same PK_Country JSON key as a long, so comparing
     * the two keys needs a conversion.
     */
    @JsonProperty("PK_Country")
    public int pkCountry;

    @JsonProperty("CountryCode")
    public String countryCode;

    @JsonProperty("CountryName")
    public String countryName;

    /**
     * Left 0 when the JSON has no Age key, the int default.
     */
    @JsonProperty("Age")
    public int age;

    public CountryAge() {
    }

    protected CountryAge(Parcel in) {
        pkCountry = in.readInt();
        countryCode = in.readString();
        countryName = in.readString();
        age = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(pkCountry);
        dest.writeString(countryCode);
        dest.writeString(countryName);
        dest.writeInt(age);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CountryAge> CREATOR = new Creator<CountryAge>() {
        @Override
        public CountryAge createFromParcel(Parcel in) {
            return new CountryAge(in);
        }

        @Override
        public CountryAge[] newArray(int size) {
            return new CountryAge[size];
        }
    };
}
