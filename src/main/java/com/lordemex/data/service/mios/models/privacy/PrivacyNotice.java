/*
 * Carries the privacy notice and its acceptance flag from JSON into a parcel and back. The parcel
 * holds the key, title, HTML body and flag in one fixed order, and the constructor reads them back
 * in that same order.
 */
package com.lordemex.data.service.mios.models.privacy;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The privacy notice the user has to acknowledge (title and text as HTML), and whether the user
 * accepted it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PrivacyNotice implements Parcelable {

    @JsonProperty("PK_Notice")
    public int pkNotice;

    @JsonProperty("Title")
    public String title;

    /**
     * The JSON key LongDescription fills this field, which holds the notice body.
     */
    @JsonProperty("LongDescription")
    public String longDescription;

    @JsonProperty("Accepted")
    public boolean accepted;

    public PrivacyNotice() {
    }

    protected PrivacyNotice(Parcel in) {
        pkNotice = in.readInt();
        title = in.readString();
        longDescription = in.readString();
        // The flag travels as one byte, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        accepted = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(pkNotice);
        dest.writeString(title);
        dest.writeString(longDescription);
        dest.writeByte(accepted ? (byte) 1 : (byte) 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PrivacyNotice> CREATOR = new Creator<PrivacyNotice>() {
        @Override
        public PrivacyNotice createFromParcel(Parcel in) {
            return new PrivacyNotice(in);
        }

        @Override
        public PrivacyNotice[] newArray(int size) {
            return new PrivacyNotice[size];
        }
    };
}
