/*
 * Carries the firmware url, version and type copied from a latest-firmware response, plus an
 * optional message. It implements Parcelable so it can travel in bundles and intents, and
 * writeToParcel and the parcel constructor share one field order.
 */
package com.prilenia.dashboard.components;

import android.os.Parcel;
import android.os.Parcelable;

import com.lordemex.data.service.mios.models.firmware.LatestFirmwareRequest;

/**
 * Parcelable data class for transferring firmware update information
 */
public class FirmwareUpdateData implements Parcelable {

    /**
     * Parcelable needs this static CREATOR to rebuild instances and arrays from a parcel.
     */
    public static final Parcelable.Creator<FirmwareUpdateData> CREATOR = new Parcelable.Creator<FirmwareUpdateData>() {
        @Override
        public FirmwareUpdateData createFromParcel(Parcel source) {
            return new FirmwareUpdateData(source);
        }

        @Override
        public FirmwareUpdateData[] newArray(int size) {
            return new FirmwareUpdateData[size];
        }
    };

    public final String url;
    public final String version;
    public final String type;
    /**
     * Status text for the update screen; null unless a caller sets it, and then the screen keeps its
     * default text.
     */
    public String message;

    /**
     * message is left null here and is set only by callers afterwards.
     */
    public FirmwareUpdateData(LatestFirmwareRequest.Response response) {
        this.url = response.url;
        this.version = response.version;
        this.type = response.type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order url, version, type, message must match the reads in the parcel
        // constructor. Changing one order without the other shifts every field.
        dest.writeString(this.url);
        dest.writeString(this.version);
        dest.writeString(this.type);
        dest.writeString(this.message);
    }

    protected FirmwareUpdateData(Parcel in) {
        this.url = in.readString();
        this.version = in.readString();
        this.type = in.readString();
        // message is restored as well, so a value set before parceling survives the trip.
        this.message = in.readString();
    }
}
