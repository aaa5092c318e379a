/*
 * Carries a Timezone's three strings, its number and its flag across Android parcels. The Timezone
 * constructor copies the fields, writeToParcel writes them in declaration order, and the Parcel
 * constructor reads them back in that same order; EMPTY_TIMEZONE is a shared placeholder instance.
 */
package com.prilenia.ui8.services.configure.location.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.lordemex.data.service.mios.models.info.Timezone;

public class ParcelableTimezone implements Parcelable {
    public final String option;
    public final String shortDescription;
    public final String timezoneDescription;
    public final int timezoneNum;
    public final boolean useFlag;

    /**
     * Placeholder with empty strings, timezoneNum -1 and useFlag false, built from an empty
     * Timezone when the class loads.
     */
    public static final ParcelableTimezone EMPTY_TIMEZONE = new ParcelableTimezone(new Timezone("", "", "", -1, false));

    public static final Creator<ParcelableTimezone> CREATOR = new Creator<ParcelableTimezone>() {
        @Override
        public ParcelableTimezone createFromParcel(Parcel in) {
            return new ParcelableTimezone(in);
        }

        @Override
        public ParcelableTimezone[] newArray(int size) {
            return new ParcelableTimezone[size];
        }
    };

    public ParcelableTimezone(Timezone timezone) {
        this.option = timezone.option;
        this.shortDescription = timezone.shortDescription;
        this.timezoneDescription = timezone.timezoneDescription;
        this.timezoneNum = timezone.timezoneNum;
        this.useFlag = timezone.useFlag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(option);
        dest.writeString(shortDescription);
        dest.writeString(timezoneDescription);
        dest.writeInt(timezoneNum);
        // The flag is written as one byte, 1 for true and 0 for false; the reader treats any
        // nonzero byte as true.
        dest.writeByte((byte) (useFlag ? 0x01 : 0x00));
    }

    protected ParcelableTimezone(Parcel in) {
        option = in.readString();
        shortDescription = in.readString();
        timezoneDescription = in.readString();
        timezoneNum = in.readInt();
        useFlag = in.readByte() != 0x00;
    }
}
