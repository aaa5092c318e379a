/*
 * Immutable name, IP address and MAC address of a found controller, which can be passed in a
 * Parcel. writeToParcel and the Parcel constructor must use the same order (name, IP, MAC),
 * because the strings are read back by position.
 */
package com.prilenia.utils.addcontroller;

import android.os.Parcel;
import android.os.Parcelable;

public class DetectedControllerData implements Parcelable {
	public final String name;
	public final String ipAddress;
	public final String macAddress;

	public DetectedControllerData(String name, String ipAddress, String macAddress) {
		this.name = name;
		this.ipAddress = ipAddress;
		this.macAddress = macAddress;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.name);
		dest.writeString(this.ipAddress);
		dest.writeString(this.macAddress);
	}

	protected DetectedControllerData(Parcel in) {
		this.name = in.readString();
		this.ipAddress = in.readString();
		this.macAddress = in.readString();
	}

	/**
	 * Android uses this to rebuild instances from a Parcel through the protected constructor.
	 */
	public static final Creator<DetectedControllerData> CREATOR = new Creator<DetectedControllerData>() {
		public DetectedControllerData createFromParcel(Parcel source) {
			return new DetectedControllerData(source);
		}

		public DetectedControllerData[] newArray(int size) {
			return new DetectedControllerData[size];
		}
	};
}
