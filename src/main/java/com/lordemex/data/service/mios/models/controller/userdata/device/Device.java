/*
 * Holds the immutable fields that both device kinds share and implements their Parcelable round
 * trip and value equality over all ten fields. Subclasses pass values through the field
 * constructor, or reuse the Parcel constructor together with writeToParcel. Because the class is
 * abstract, a concrete subclass needs its own CREATOR to be unparcelled.
 */
package com.lordemex.data.service.mios.models.controller.userdata.device;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Fields every controller device has, whether it comes from the HTTP user data (HttpDevice) or
 * from MQTT (MqttDevice).
 */
public abstract class Device implements Parcelable {

    /**
     * All fields are final, so once built a device's values never change, which keeps equals and
     * hashCode stable while it sits in a set or serves as a map key.
     */
    public final String id;
    public final String altId;
    public final String name;
    public final String parentId;
    public final String deviceType;
    public final String deviceJsonFilename;
    public final int status;
    public final int categoryNum;
    public final int subcategoryNum;
    public final long timestamp;

    protected Device(String id, String altId, String name, String parentId, String deviceType, String deviceJsonFilename,
                     int status, int categoryNum, int subcategoryNum, long timestamp) {
        this.id = id;
        this.altId = altId;
        this.name = name;
        this.parentId = parentId;
        this.deviceType = deviceType;
        this.deviceJsonFilename = deviceJsonFilename;
        this.status = status;
        this.categoryNum = categoryNum;
        this.subcategoryNum = subcategoryNum;
        this.timestamp = timestamp;
    }

    /**
     * Reads in exactly the order writeToParcel writes: six strings, then three ints, then one
     * long. A subclass that writes extra fields must write them after calling this class's
     * writeToParcel and read them after super(in).
     */
    protected Device(Parcel in) {
        this.id = in.readString();
        this.altId = in.readString();
        this.name = in.readString();
        this.parentId = in.readString();
        this.deviceType = in.readString();
        this.deviceJsonFilename = in.readString();
        this.status = in.readInt();
        this.categoryNum = in.readInt();
        this.subcategoryNum = in.readInt();
        this.timestamp = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.altId);
        dest.writeString(this.name);
        dest.writeString(this.parentId);
        dest.writeString(this.deviceType);
        dest.writeString(this.deviceJsonFilename);
        dest.writeInt(this.status);
        dest.writeInt(this.categoryNum);
        dest.writeInt(this.subcategoryNum);
        dest.writeLong(this.timestamp);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // Uses instanceof rather than getClass, so an HttpDevice and an MqttDevice with the same
        // ten values compare equal unless a subclass overrides equals.
        if (!(o instanceof Device))
            return false;
        Device that = (Device) o;
        return status == that.status
                && categoryNum == that.categoryNum
                && subcategoryNum == that.subcategoryNum
                && timestamp == that.timestamp
                && equal(id, that.id)
                && equal(altId, that.altId)
                && equal(name, that.name)
                && equal(parentId, that.parentId)
                && equal(deviceType, that.deviceType)
                && equal(deviceJsonFilename, that.deviceJsonFilename);
    }

    /**
     * Null-tolerant comparison: two nulls are equal, while a null and a non-null value are not.
     */
    private static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier hash over the same fields that equals compares, so equal
        // devices get equal hashes; a null string counts as 0.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (altId != null ? altId.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (parentId != null ? parentId.hashCode() : 0);
        result = 31 * result + (deviceType != null ? deviceType.hashCode() : 0);
        result = 31 * result + (deviceJsonFilename != null ? deviceJsonFilename.hashCode() : 0);
        result = 31 * result + status;
        result = 31 * result + categoryNum;
        result = 31 * result + subcategoryNum;
        // Folds the long's high 32 bits into the low ones before narrowing to int. For example,
        // timestamp 0x100000001 gives 0x100000001 ^ 1 = 0x100000000, which narrows to 0.
        result = 31 * result + (int) (timestamp ^ (timestamp >>> 32));
        return result;
    }
}
