/*
 * Immutable record of five strings for one emergency contact, which Jackson builds from JSON
 * through the annotated constructor and Android passes between components as a Parcelable.
 * Equality and hashing use all five fields, so two records with equal values are interchangeable
 * as map keys or list entries. The parcel round trip writes and reads the fields in one fixed
 * order.
 */
package com.prilenia.ui8.services.configure.contacts;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

public class EmergencyContactData implements Parcelable {
    public final String firstName;
    public final String lastName;
    public final String phone;
    public final String passcode;
    public final String contactNum;

    /**
     * Jackson matches each argument by the name in its annotation, so renaming a Java parameter
     * does not change the JSON keys that are expected.
     */
    public EmergencyContactData(@JsonProperty("firstName") String firstName, @JsonProperty("lastName") String lastName, @JsonProperty("phone") String phone, @JsonProperty("passcode") String passcode,
                                @JsonProperty("contactNum") String contactNum) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.phone = phone;
        this.passcode = passcode;
        this.contactNum = contactNum;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || EmergencyContactData.class != o.getClass()) return false;

        EmergencyContactData that = (EmergencyContactData) o;

        // Only contactNum is null-checked; the first four fields are dereferenced directly, so
        // records compared here need them to be non-null.
        if (!firstName.equals(that.firstName)) return false;
        if (!lastName.equals(that.lastName)) return false;
        if (!phone.equals(that.phone)) return false;
        if (!passcode.equals(that.passcode)) return false;
        return contactNum != null ? contactNum.equals(that.contactNum) : that.contactNum == null;
    }

    @Override
    public int hashCode() {
        // Folds the field hashes together with the multiplier 31, in the same field order as
        // equals; a null contactNum adds 0, which keeps the hash consistent with equals.
        int result = firstName.hashCode();
        result = 31 * result + lastName.hashCode();
        result = 31 * result + phone.hashCode();
        result = 31 * result + passcode.hashCode();
        result = 31 * result + (contactNum != null ? contactNum.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "EmergencyContactData{" +
                "firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", phone='" + phone + '\'' +
                ", passcode='" + passcode + '\'' +
                ", contactNum='" + contactNum + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor exactly, because a
        // Parcel stores no field names; swapping two lines here would silently swap the values.
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeString(this.phone);
        dest.writeString(this.passcode);
        dest.writeString(this.contactNum);
    }

    protected EmergencyContactData(Parcel in) {
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.phone = in.readString();
        this.passcode = in.readString();
        this.contactNum = in.readString();
    }

    public static final Parcelable.Creator<EmergencyContactData> CREATOR = new Parcelable.Creator<EmergencyContactData>() {
        @Override
        public EmergencyContactData createFromParcel(Parcel source) {
            return new EmergencyContactData(source);
        }

        @Override
        public EmergencyContactData[] newArray(int size) {
            return new EmergencyContactData[size];
        }
    };
}
