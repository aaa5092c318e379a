/*
 * Immutable postal address plus coordinates that can be passed between Android components as a
 * Parcelable. Values come in through the public constructor, through the Builder, or through the
 * Parcel constructor that CREATOR calls. writeToParcel and that constructor must keep the same
 * field order, because a Parcel is read back strictly in sequence.
 */
package com.lordemex.domain.useCases.location;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Represents the address of the holder of a user account
 */
public class AccountAddress implements Parcelable {
	public final String  postalCode;
	public final String  country;
	public final String  address1;
	public final String  state;
	public final String  city;
	/**
	 * Holds 0.0, as does longitude, whenever the Builder never had the coordinate set.
	 */
	public final double  latitude;
	public final double  longitude;

	public AccountAddress(String postalCode, String country,
				   String address1, String state, String city, double latitude, double longitude) {
		this.postalCode = postalCode;
		this.country = country;
		this.address1 = address1;
		this.state = state;
		this.city = city;
		this.latitude = latitude;
		this.longitude = longitude;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.postalCode);
		dest.writeString(this.country);
		dest.writeString(this.address1);
		dest.writeString(this.state);
		dest.writeString(this.city);
		dest.writeDouble(this.latitude);
		dest.writeDouble(this.longitude);
	}

	/**
	 * Reads in exactly the order writeToParcel writes. For example, reading the doubles before the
	 * strings would misinterpret the bytes.
	 */
	protected AccountAddress(Parcel in) {
		this.postalCode = in.readString();
		this.country = in.readString();
		this.address1 = in.readString();
		this.state = in.readString();
		this.city = in.readString();
		this.latitude = in.readDouble();
		this.longitude = in.readDouble();
	}

	/**
	 * Android looks up this static field by name when it rebuilds an AccountAddress from a Parcel.
	 */
	public static final Parcelable.Creator<AccountAddress> CREATOR = new Parcelable.Creator<AccountAddress>() {
		@Override
		public AccountAddress createFromParcel(Parcel source) {
			return new AccountAddress(source);
		}

		@Override
		public AccountAddress[] newArray(int size) {
			return new AccountAddress[size];
		}
	};

	/**
	 * Mutable builder. Any setter that is not called leaves that string null or that coordinate
	 * 0.0, so a missing location comes out as 0,0 rather than as absent.
	 */
	public static class Builder {

		private String postalCode;
		private String country;
		private String address1;
		private String state;
		private String city;
		private double latitude;

		private double longitude;

		public Builder() {
		}

		public Builder setPostalCode(String postalCode) {
			this.postalCode = postalCode;
			return this;
		}

		public Builder setCountry(String country) {
			this.country = country;
			return this;
		}

		public Builder setAddress1(String address1) {
			this.address1 = address1;
			return this;
		}

		public Builder setState(String state) {
			this.state = state;
			return this;
		}

		public Builder setCity(String city) {
			this.city = city;
			return this;
		}

		public Builder setLatitude(double latitude) {
			this.latitude = latitude;
			return this;
		}

		public Builder setLongitude (double longitude) {
			this.longitude = longitude;
			return this;
		}


		/**
		 * Each call creates a new AccountAddress from the builder's current values, so the builder
		 * can be adjusted and built again.
		 */
		public AccountAddress build() {
			return new AccountAddress(postalCode, country, address1, state, city, latitude, longitude);
		}
	}
}
