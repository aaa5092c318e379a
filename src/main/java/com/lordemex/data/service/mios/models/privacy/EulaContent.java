/*
 * Carries the licence text and its acceptance flag from JSON into a parcel and back, writing the
 * key, the HTML content and the flag in one fixed order.
 */
package com.lordemex.data.service.mios.models.privacy;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The end user licence agreement for the user's country, as HTML, and whether the user accepted it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EulaContent implements Parcelable {

    @JsonProperty("PK_Eula")
    public int pkEula;

    /**
     * The JSON key Content fills eulaContent; renaming the field keeps working only while this
     * annotation keeps that key.
     */
    @JsonProperty("Content")
    public String eulaContent;

    @JsonProperty("Accepted")
    public boolean accepted;

    public EulaContent() {
    }

    protected EulaContent(Parcel in) {
        pkEula = in.readInt();
        eulaContent = in.readString();
        // The flag travels as one byte, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        accepted = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(pkEula);
        dest.writeString(eulaContent);
        dest.writeByte(accepted ? (byte) 1 : (byte) 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<EulaContent> CREATOR = new Creator<EulaContent>() {
        @Override
        public EulaContent createFromParcel(Parcel in) {
            return new EulaContent(in);
        }

        @Override
        public EulaContent[] newArray(int size) {
            return new EulaContent[size];
        }
    };
}
