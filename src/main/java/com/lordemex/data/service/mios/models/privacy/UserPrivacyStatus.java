/*
 * Bundles the three privacy parts the user may still need to accept, as read from one JSON object,
 * and parcels them as nested Parcelables. The EULA, notice and consent group parcel themselves, so
 * the status object only fixes their order and carries each one, or a null.
 */
package com.lordemex.data.service.mios.models.privacy;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * What the user still has to accept: each part is null when nothing is pending for it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserPrivacyStatus implements Parcelable {

    @JsonProperty("Eula")
    public EulaContent eula;

    @JsonProperty("Notice")
    public PrivacyNotice notice;

    @JsonProperty("ConsentGroup")
    public ConsentGroup consentGroup;

    public UserPrivacyStatus() {
    }

    protected UserPrivacyStatus(Parcel in) {
        // readParcelable pairs with writeParcelable, which writes the class name or a null marker,
        // so a part with nothing pending stays null after the round trip; the three reads must
        // keep the order of the writes.
        eula = in.readParcelable(EulaContent.class.getClassLoader());
        notice = in.readParcelable(PrivacyNotice.class.getClassLoader());
        consentGroup = in.readParcelable(ConsentGroup.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(eula, flags);
        dest.writeParcelable(notice, flags);
        dest.writeParcelable(consentGroup, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserPrivacyStatus> CREATOR = new Creator<UserPrivacyStatus>() {
        @Override
        public UserPrivacyStatus createFromParcel(Parcel in) {
            return new UserPrivacyStatus(in);
        }

        @Override
        public UserPrivacyStatus[] newArray(int size) {
            return new UserPrivacyStatus[size];
        }
    };
}
