/*
 * Mutable holder for the three notification switches, email, push and phone, which can be written
 * to and restored from a Parcel.
 */
package com.prilenia.ui8.register.account.notifications;

import android.os.Parcel;
import android.os.Parcelable;

public class UserNotifications implements Parcelable {
	private boolean emailEnabled;
	private boolean pushEnabled;
	private boolean phoneEnabled;

	public boolean isEmailEnabled() {
		return emailEnabled;
	}

	public boolean isPushEnabled() {
		return pushEnabled;
	}

	public boolean isPhoneEnabled() {
		return phoneEnabled;
	}

	public void setEmailEnabled(boolean emailEnabled) {
		this.emailEnabled = emailEnabled;
	}

	public void setPushEnabled(boolean pushEnabled) {
		this.pushEnabled = pushEnabled;
	}

	public void setPhoneEnabled(boolean phoneEnabled) {
		this.phoneEnabled = phoneEnabled;
	}

	/**
	 * Copies all three flags; a null source leaves this object as it was.
	 */
	public void copyFrom(UserNotifications value) {
		if (value != null) {
			this.emailEnabled = value.emailEnabled;
			this.pushEnabled = value.pushEnabled;
			this.phoneEnabled = value.phoneEnabled;
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Each flag is written as one byte, in push, email, phone order; the Parcel constructor
		// reads them back in the same order, so the two must change together.
		dest.writeByte(this.pushEnabled ? (byte) 1 : (byte) 0);
		dest.writeByte(this.emailEnabled ? (byte) 1 : (byte) 0);
		dest.writeByte(this.phoneEnabled ? (byte) 1 : (byte) 0);
	}

	public UserNotifications() {
	}

	protected UserNotifications(Parcel in) {
		// A nonzero byte reads as true, matching the 1 or 0 written by writeToParcel.
		this.pushEnabled = in.readByte() != 0;
		this.emailEnabled = in.readByte() != 0;
		this.phoneEnabled = in.readByte() != 0;
	}

	public static final Creator<UserNotifications> CREATOR = new Creator<UserNotifications>() {
		@Override
		public UserNotifications createFromParcel(Parcel source) {
			return new UserNotifications(source);
		}

		@Override
		public UserNotifications[] newArray(int size) {
			return new UserNotifications[size];
		}
	};
}
