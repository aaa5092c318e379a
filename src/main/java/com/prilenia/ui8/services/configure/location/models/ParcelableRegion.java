/*
 * Wraps a Region's four string fields in an Android Parcelable so a region can be passed in
 * intents or bundles. The Region constructor copies pKRegion, name, code and aMD1, and
 * writeToParcel and the Parcel constructor move those four values in one fixed order.
 */
package com.prilenia.ui8.services.configure.location.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.lordemex.data.service.mios.models.info.Region;

public class ParcelableRegion implements Parcelable {
    public final String regionId;
    public final String regionName;
    public final String regionCode;
    public final String regionDescription;

    // An empty region is built once when the class loads; the instance is not kept.
    static {
        new ParcelableRegion(new Region("", "", "", ""));
    }

    public static final Creator<ParcelableRegion> CREATOR = new Creator<ParcelableRegion>() {
        @Override
        public ParcelableRegion createFromParcel(Parcel in) {
            return new ParcelableRegion(in);
        }

        @Override
        public ParcelableRegion[] newArray(int size) {
            return new ParcelableRegion[size];
        }
    };

    /**
     * Copies the fields as they are, so null fields in the Region stay null here; a null region
     * throws NullPointerException.
     */
    public ParcelableRegion(Region region) {
        this.regionId = region.pKRegion;
        this.regionName = region.name;
        this.regionCode = region.code;
        this.regionDescription = region.aMD1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor below, because
        // Parcel values are read back by position.
        dest.writeString(regionId);
        dest.writeString(regionName);
        dest.writeString(regionCode);
        dest.writeString(regionDescription);
    }

    protected ParcelableRegion(Parcel in) {
        regionId = in.readString();
        regionName = in.readString();
        regionCode = in.readString();
        regionDescription = in.readString();
    }
}
