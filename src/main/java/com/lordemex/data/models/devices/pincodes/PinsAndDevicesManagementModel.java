/*
 * Holds the plugin's lock list and pin code list and moves both through a Parcel. writeToParcel
 * writes devices and then pinCodes as typed lists, and the Parcel constructor reads them back in
 * the same order with each element type's CREATOR.
 */
package com.lordemex.data.models.devices.pincodes;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * The PinData of the PIN management plugin: its locks and its pin codes.
 */
public class PinsAndDevicesManagementModel implements Parcelable {

    public List<DevicePinManagementModel> devices = new ArrayList<>();
    public List<PinCode> pinCodes = new ArrayList<>();

    public PinsAndDevicesManagementModel() {
    }

    protected PinsAndDevicesManagementModel(Parcel in) {
        // The reads must follow the write order, or the devices would be read from the pin codes'
        // data. A list written as null comes back as null here, replacing the empty list the field
        // started with.
        this.devices = in.createTypedArrayList(DevicePinManagementModel.CREATOR);
        this.pinCodes = in.createTypedArrayList(PinCode.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.devices);
        dest.writeTypedList(this.pinCodes);
    }

    public static final Creator<PinsAndDevicesManagementModel> CREATOR = new Creator<PinsAndDevicesManagementModel>() {
        @Override
        public PinsAndDevicesManagementModel createFromParcel(Parcel source) {
            return new PinsAndDevicesManagementModel(source);
        }

        @Override
        public PinsAndDevicesManagementModel[] newArray(int size) {
            return new PinsAndDevicesManagementModel[size];
        }
    };
}
