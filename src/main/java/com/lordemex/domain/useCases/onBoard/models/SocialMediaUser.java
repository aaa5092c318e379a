/*
 * Immutable profile of a user from a social login (id, names, email, picture URL) that can be
 * passed between Android components as a Parcelable. writeToParcel and the Parcel constructor
 * called by CREATOR handle the five strings in one fixed order, so the two must change together.
 * toString renders every field.
 */
package com.lordemex.domain.useCases.onBoard.models;

import android.os.Parcel;
import android.os.Parcelable;

public class SocialMediaUser implements Parcelable {

    public final String id;
    public final String firstName;
    public final String lastName;
    public final String emailAddress;
    public final String pictureUrl;

    public SocialMediaUser(String id, String firstName, String lastName, String emailAddress, String pictureUrl) {
        this.id = id;
        this.firstName = firstName;
        this.lastName = lastName;
        this.emailAddress = emailAddress;
        this.pictureUrl = pictureUrl;
    }

    @Override
    public String toString() {
        // Null fields print as the word null inside quotes, for example id='null'.
        return "SocialMediaUser{" +
                "id='" + id + '\'' +
                ", firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", emailAddress='" + emailAddress + '\'' +
                ", pictureUrl='" + pictureUrl + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match SocialMediaUser(Parcel): id, first name, last name, email, picture
        // URL.
        dest.writeString(this.id);
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeString(this.emailAddress);
        dest.writeString(this.pictureUrl);
    }

    /**
     * Each field is read back in write order, and a field written as null comes back as null.
     */
    protected SocialMediaUser(Parcel in) {
        this.id = in.readString();
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.emailAddress = in.readString();
        this.pictureUrl = in.readString();
    }

    /**
     * Android looks up this static field by name when unparceling.
     */
    public static final Parcelable.Creator<SocialMediaUser> CREATOR = new Parcelable.Creator<SocialMediaUser>() {
        @Override
        public SocialMediaUser createFromParcel(Parcel source) {
            return new SocialMediaUser(source);
        }

        @Override
        public SocialMediaUser[] newArray(int size) {
            return new SocialMediaUser[size];
        }
    };
}
