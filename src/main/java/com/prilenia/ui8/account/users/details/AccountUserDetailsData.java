/*
 * Carries a user's form data and numeric id between screens as a Parcelable. The user is written
 * as a nested Parcelable followed by the id, and the Parcel constructor reads them back in that
 * same order.
 */
package com.prilenia.ui8.account.users.details;

import android.os.Parcel;
import android.os.Parcelable;

import com.prilenia.ui8.register.manual.NewUserData;

public class AccountUserDetailsData implements Parcelable {
    public final NewUserData user;
    public final long userId;

    public AccountUserDetailsData(NewUserData user, long userId) {
        this.user = user;
        this.userId = userId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.user, flags);
        dest.writeLong(this.userId);
    }

    /**
     * Reads must follow writeToParcel's order, user then id, or each value is read from the wrong
     * position.
     */
    protected AccountUserDetailsData(Parcel in) {
        this.user = in.readParcelable(NewUserData.class.getClassLoader());
        this.userId = in.readLong();
    }

    public static final Creator<AccountUserDetailsData> CREATOR = new Creator<AccountUserDetailsData>() {
        @Override
        public AccountUserDetailsData createFromParcel(Parcel source) {
            return new AccountUserDetailsData(source);
        }

        @Override
        public AccountUserDetailsData[] newArray(int size) {
            return new AccountUserDetailsData[size];
        }
    };
}
