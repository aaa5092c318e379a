/*
 * A Parcelable holder for one lock in the PIN management screens, carrying its id, its names, its
 * online and selection flags and its pin codes. The parcel constructor reads the fields in exactly
 * the order writeToParcel writes them, and CREATOR rebuilds instances from that stream, so adding
 * or reordering a field means changing both in step.
 */
package com.lordemex.data.models.devices.pincodes;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

/**
 * A lock of the PIN management plugin with the pin codes it holds. name is the display name built
 * by the loader (it may carry an "offline" span); nameDevice is the controller's device name.
 */
public class DevicePinManagementModel extends BaseItemPinManagement implements Parcelable {

    public String deviceId;
    public CharSequence name;
    public String nameDevice;
    /**
     * Defaults to online, so a model built with the no-argument constructor shows as online until
     * it is told otherwise.
     */
    public boolean isOnlineDevice = true;
    public boolean isSelected;
    public List<PinCode> pinCodes;

    public DevicePinManagementModel() {
    }

    protected DevicePinManagementModel(Parcel in) {
        this.deviceId = in.readString();
        // name is a CharSequence, so TextUtils carries it together with its parcelable spans
        // instead of as a plain string.
        this.name = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
        this.nameDevice = in.readString();
        this.isOnlineDevice = in.readByte() != 0;
        this.isSelected = in.readByte() != 0;
        // Matches writeTypedList below; each pin code is rebuilt through PinCode.CREATOR.
        this.pinCodes = in.createTypedArrayList(PinCode.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.deviceId);
        TextUtils.writeToParcel(this.name, dest, flags);
        dest.writeString(this.nameDevice);
        dest.writeByte(this.isOnlineDevice ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.pinCodes);
    }

    public static final Creator<DevicePinManagementModel> CREATOR = new Creator<DevicePinManagementModel>() {
        @Override
        public DevicePinManagementModel createFromParcel(Parcel source) {
            return new DevicePinManagementModel(source);
        }

        @Override
        public DevicePinManagementModel[] newArray(int size) {
            return new DevicePinManagementModel[size];
        }
    };
}
