/*
 * Holds one user row read by Jackson and passes it between Android components as a Parcel.
 * writeToParcel and the Parcel constructor must use exactly the same field order and types, or
 * later fields come back shifted.
 */
package com.lordemex.data.service.mios.models.account;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.lordemex.data.service.mios.models.configuration.Identity;

/**
 * One user of the account, as the account server lists it. devices holds the ids of the devices
 * the user may use.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AccountUsersListItem implements Parcelable {

    @JsonProperty("PK_User")
    public long userPK;

    @JsonProperty("Username")
    public String username;

    @JsonProperty("FirstName")
    public String firstName;

    @JsonProperty("Name")
    public String name;

    @JsonProperty("Email")
    public String email;

    @JsonProperty("PK_PermissionRole")
    public Identity.Permission pKPermissionRole;

    /**
     * Kept as the raw string the server sends, and nothing here splits it.
     */
    @JsonProperty("Devices")
    public String devices;

    public AccountUsersListItem() {
    }

    protected AccountUsersListItem(Parcel in) {
        userPK = in.readLong();
        username = in.readString();
        firstName = in.readString();
        name = in.readString();
        email = in.readString();
        // The role travels as its enum ordinal, with -1 standing for null. For example, a null
        // role writes -1 and reads back null, while ordinal 2 reads back values()[2]. Both sides
        // must therefore use the same Permission enum.
        final int permission = in.readInt();
        pKPermissionRole = permission < 0 ? null : Identity.Permission.values()[permission];
        devices = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(userPK);
        dest.writeString(username);
        dest.writeString(firstName);
        dest.writeString(name);
        dest.writeString(email);
        dest.writeInt(pKPermissionRole == null ? -1 : pKPermissionRole.ordinal());
        dest.writeString(devices);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this creator to rebuild items and arrays from a Parcel.
     */
    public static final Creator<AccountUsersListItem> CREATOR = new Creator<AccountUsersListItem>() {
        @Override
        public AccountUsersListItem createFromParcel(Parcel in) {
            return new AccountUsersListItem(in);
        }

        @Override
        public AccountUsersListItem[] newArray(int size) {
            return new AccountUsersListItem[size];
        }
    };
}
