/*
 * Carries the service location form between Android components as a Parcelable. The public
 * constructor fills every field from the form and turns a missing agency list into an empty one.
 * writeToParcel and the Parcel constructor mirror each other field by field, and CREATOR is how
 * the framework rebuilds an instance from a parcel.
 */
package com.prilenia.ui8.services.configure.location;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A snapshot of the service location form: who and where the monitored site is, its timezone,
 * and the emergency agencies that serve its zip code.
 */
public class ServiceLocationData implements Parcelable {
    public final String firstName;
    public final String lastName;
    public final String zipCode;
    public final String timezoneName;
    public final String timezoneId;
    public final String address;
    public final String address2;
    public final String city;
    public final String stateName;
    public final String stateCode;
    public final String county;
    public final String crossStreet;
    public final String specialInstructions;
    public final List<String> agencyNumbers;

    public ServiceLocationData(String firstName, String lastName, String zipCode, String timezoneName, String timezoneId,
                               String address, String address2, String city, String stateName, String stateCode,
                               String county, String crossStreet, String specialInstructions, List<String> agencyNumbers) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.zipCode = zipCode;
        this.timezoneName = timezoneName;
        this.timezoneId = timezoneId;
        this.address = address;
        this.address2 = address2;
        this.city = city;
        this.stateName = stateName;
        this.stateCode = stateCode;
        this.county = county;
        this.crossStreet = crossStreet;
        this.specialInstructions = specialInstructions;
        // A null list becomes a new empty list, so an instance from this constructor never has
        // null agencyNumbers. A non-null list is kept by reference rather than copied, so later
        // changes by the caller show through.
        this.agencyNumbers = agencyNumbers == null ? new ArrayList<>() : agencyNumbers;
    }

    /**
     * Reads the values in the same order writeToParcel writes them. Adding, removing or reordering
     * a field must change both methods, or every value after that point lands in the wrong field.
     */
    protected ServiceLocationData(Parcel in) {
        firstName = in.readString();
        lastName = in.readString();
        zipCode = in.readString();
        timezoneName = in.readString();
        timezoneId = in.readString();
        address = in.readString();
        address2 = in.readString();
        city = in.readString();
        stateName = in.readString();
        stateCode = in.readString();
        county = in.readString();
        crossStreet = in.readString();
        specialInstructions = in.readString();
        // Returns null only if a null list was written, which the public constructor never
        // produces.
        agencyNumbers = in.createStringArrayList();
    }

    /**
     * The order here is the wire format that the Parcel constructor reads back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(zipCode);
        dest.writeString(timezoneName);
        dest.writeString(timezoneId);
        dest.writeString(address);
        dest.writeString(address2);
        dest.writeString(city);
        dest.writeString(stateName);
        dest.writeString(stateCode);
        dest.writeString(county);
        dest.writeString(crossStreet);
        dest.writeString(specialInstructions);
        dest.writeStringList(agencyNumbers);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this public static final field by its name when unparcelling, so it must keep
     * that name and type.
     */
    public static final Creator<ServiceLocationData> CREATOR = new Creator<ServiceLocationData>() {
        @Override
        public ServiceLocationData createFromParcel(Parcel in) {
            return new ServiceLocationData(in);
        }

        @Override
        public ServiceLocationData[] newArray(int size) {
            // The array comes back filled with nulls for the framework to fill in.
            return new ServiceLocationData[size];
        }
    };
}
