/*
 * Carries one device id through an Android Parcel: writeToParcel writes id as a single string, and
 * the Parcel constructor, reached through CREATOR, reads it back in that same order.
 */
package com.lordemex.data.models.devices.pincodes;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A lock a pin code is set on, by device id.
 */
public class PinCodeAssignDeviceModel implements Parcelable {

    public String id;

    public PinCodeAssignDeviceModel() {
    }

    /**
     * Reads only the one string writeToParcel wrote, so a null id goes out as null and comes back
     * as null.
     */
    protected PinCodeAssignDeviceModel(Parcel in) {
        this.id = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
    }

    public static final Creator<PinCodeAssignDeviceModel> CREATOR = new Creator<PinCodeAssignDeviceModel>() {
        @Override
        public PinCodeAssignDeviceModel createFromParcel(Parcel source) {
            return new PinCodeAssignDeviceModel(source);
        }

        @Override
        public PinCodeAssignDeviceModel[] newArray(int size) {
            return new PinCodeAssignDeviceModel[size];
        }
    };
}
