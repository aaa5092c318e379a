/*
 * Holds one account user ready for display. It keeps the raw list item plus the name fields, the
 * device names, the permission label resource and the permission level. It can be written to a
 * Parcel so that the presenter can save it in its state and restore it. Equality and the hash code
 * use only accountUser, lastName, deviceNames, permissionLabelRes and permissionLevel. Two users
 * that differ only in firstName or username therefore count as the same entry in selection sets
 * and list lookups.
 */
package com.prilenia.ui8.account.users.list;

import android.os.Parcel;
import android.os.Parcelable;

import com.lordemex.data.service.mios.models.account.AccountUsersListItem;

public class DisplayableAccountUser implements Parcelable {

    /**
     * The raw item from the users list, which the presenter reads for userPK, the role and the
     * devices string.
     */
    public final AccountUsersListItem accountUser;

    public final String firstName;
    public final String lastName;
    public final String username;
    public final String deviceNames;
    /**
     * A string resource id for the permission label, or, for users without a role, the
     * notification-only description.
     */
    public final Integer permissionLabelRes;
    /**
     * Filled by the presenter with PermissionResources.getIconResId for the user's role.
     */
    public final int permissionLevel;

    public DisplayableAccountUser(
            AccountUsersListItem accountUser,
            String firstName, String lastName,
            String username,
            String deviceNames,
            Integer permissionLabelRes,
            int permissionLevel) {
        this.accountUser = accountUser;
        this.firstName = firstName;
        this.lastName = lastName;
        this.username = username;
        this.deviceNames = deviceNames;
        this.permissionLabelRes = permissionLabelRes;
        this.permissionLevel = permissionLevel;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DisplayableAccountUser that = (DisplayableAccountUser) o;

        if (permissionLevel != that.permissionLevel) return false;
        // accountUser and permissionLabelRes are dereferenced directly here, so both must be
        // non-null for equals to return.
        if (!accountUser.equals(that.accountUser)) return false;
        if (lastName != null ? !lastName.equals(that.lastName) : that.lastName != null)
            return false;
        if (deviceNames != null ? !deviceNames.equals(that.deviceNames) : that.deviceNames != null)
            return false;
        return permissionLabelRes.equals(that.permissionLabelRes);

    }

    @Override
    public int hashCode() {
        int result = accountUser.hashCode();
        // This uses the same fields as equals and leaves out firstName and username, so equal
        // objects always get equal hashes.
        result = 31 * result + (lastName != null ? lastName.hashCode() : 0);
        result = 31 * result + (deviceNames != null ? deviceNames.hashCode() : 0);
        result = 31 * result + permissionLabelRes.hashCode();
        result = 31 * result + permissionLevel;
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in a fixed order that the Parcel constructor must read back in
        // exactly the same order.
        dest.writeParcelable(this.accountUser, flags);
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeString(this.username);
        dest.writeString(this.deviceNames);
        // writeValue is used so that a null Integer survives the round trip.
        dest.writeValue(this.permissionLabelRes);
        dest.writeInt(this.permissionLevel);
    }

    /**
     * Reads back in the order writeToParcel wrote. Reordering either side would shift every later
     * field.
     */
    protected DisplayableAccountUser(Parcel in) {
        this.accountUser = in.readParcelable(AccountUsersListItem.class.getClassLoader());
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.username = in.readString();
        this.deviceNames = in.readString();
        this.permissionLabelRes = (Integer) in.readValue(Integer.class.getClassLoader());
        this.permissionLevel = in.readInt();
    }

    public static final Parcelable.Creator<DisplayableAccountUser> CREATOR = new Parcelable.Creator<DisplayableAccountUser>() {
        @Override
        public DisplayableAccountUser createFromParcel(Parcel source) {
            return new DisplayableAccountUser(source);
        }

        @Override
        public DisplayableAccountUser[] newArray(int size) {
            return new DisplayableAccountUser[size];
        }
    };
}
