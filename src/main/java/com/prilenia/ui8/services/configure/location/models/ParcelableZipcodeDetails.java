/*
 * Copies the six string fields of a ZipcodeDetails into a Parcelable so a lookup result can be
 * passed between Android components. Fields are written and read back in declaration order, and
 * toString prints all six, each wrapped in single quotes.
 */
package com.prilenia.ui8.services.configure.location.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.lordemex.data.service.mios.models.info.ZipcodeDetails;

public class ParcelableZipcodeDetails implements Parcelable {
    public final String zipSelect;
    public final String zipSelectDescription;
    public final String city;
    public final String county;
    public final String state;
    public final String postalCode;

    public static final Creator<ParcelableZipcodeDetails> CREATOR = new Creator<ParcelableZipcodeDetails>() {
        @Override
        public ParcelableZipcodeDetails createFromParcel(Parcel in) {
            return new ParcelableZipcodeDetails(in);
        }

        @Override
        public ParcelableZipcodeDetails[] newArray(int size) {
            return new ParcelableZipcodeDetails[size];
        }
    };

    /**
     * A null zipcodeDetails throws NullPointerException, while null fields inside it stay null
     * here and survive the parcel round trip, because writeString and readString accept null.
     */
    public ParcelableZipcodeDetails(ZipcodeDetails zipcodeDetails) {
        this.zipSelect = zipcodeDetails.zipSelect;
        this.zipSelectDescription = zipcodeDetails.zipSelectDescription;
        this.city = zipcodeDetails.city;
        this.county = zipcodeDetails.county;
        this.state = zipcodeDetails.state;
        this.postalCode = zipcodeDetails.postalCode;
    }

    @Override
    public String toString() {
        // A null field prints as the word null inside the quotes, for example city='null', so it
        // looks the same as a real value of "null".
        return "ParcelableZipcodeDetails{" +
                "zipSelect='" + zipSelect + '\'' +
                ", zipSelectDescription='" + zipSelectDescription + '\'' +
                ", city='" + city + '\'' +
                ", county='" + county + '\'' +
                ", state='" + state + '\'' +
                ", postalCode='" + postalCode + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in the same order as the reads in the Parcel constructor; swapping two writes
        // would silently swap those two values on the receiving side.
        dest.writeString(zipSelect);
        dest.writeString(zipSelectDescription);
        dest.writeString(city);
        dest.writeString(county);
        dest.writeString(state);
        dest.writeString(postalCode);
    }

    protected ParcelableZipcodeDetails(Parcel in) {
        zipSelect = in.readString();
        zipSelectDescription = in.readString();
        city = in.readString();
        county = in.readString();
        state = in.readString();
        postalCode = in.readString();
    }
}
