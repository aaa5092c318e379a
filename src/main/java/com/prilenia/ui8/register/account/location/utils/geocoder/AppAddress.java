/*
 * Immutable, parcelable address value: the seven public final fields are set once, by the
 * constructor or from a parcel. Builder gathers values field by field, optionally starting from
 * another AppAddress or from the account's home address. CREATOR rebuilds instances from parcels,
 * such as the address extra UpdateLocationActivity reads for its fragment.
 */
package com.prilenia.ui8.register.account.location.utils.geocoder;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.lordemex.domain.useCases.location.AccountAddress;

/**
 * An address as the location screens show and save it, with its position when known. Which
 * geocoder part fills which field is decided by GeocoderUtils.
 */
public class AppAddress implements Parcelable {
    public final String addressLine1;
    public final String addressLine2;
    public final String city;
    public final String state;
    public final String postalCode;
    public final String country;
    /**
     * Null when the position is unknown.
     */
    public final LatLng latLng;

    public AppAddress(String addressLine1, String addressLine2, String city, String state, String postalCode,
                      String country, LatLng latLng) {
        this.addressLine1 = addressLine1;
        this.addressLine2 = addressLine2;
        this.city = city;
        this.state = state;
        this.postalCode = postalCode;
        this.country = country;
        this.latLng = latLng;
    }

    /**
     * Reads in exactly the order writeToParcel writes; changing one side alone shifts every later
     * field.
     */
    protected AppAddress(Parcel in) {
        addressLine1 = in.readString();
        addressLine2 = in.readString();
        city = in.readString();
        state = in.readString();
        postalCode = in.readString();
        country = in.readString();
        latLng = in.readParcelable(LatLng.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(addressLine1);
        dest.writeString(addressLine2);
        dest.writeString(city);
        dest.writeString(state);
        dest.writeString(postalCode);
        dest.writeString(country);
        // A null position is written as a null marker and read back as null.
        dest.writeParcelable(latLng, flags);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written.
        return 0;
    }

    public static final Creator<AppAddress> CREATOR = new Creator<AppAddress>() {
        @Override
        public AppAddress createFromParcel(Parcel in) {
            return new AppAddress(in);
        }

        @Override
        public AppAddress[] newArray(int size) {
            return new AppAddress[size];
        }
    };

    @Override
    public String toString() {
        // Null fields appear as "null" in the text.
        return "AppAddress{" + addressLine1 + ", " + addressLine2 + ", " + city + ", " + state + ", " + postalCode
                + ", " + country + ", " + latLng + '}';
    }

    /**
     * Every field starts null; the no-argument constructor leaves them all unset.
     */
    public static class Builder {
        private String addressLine1;
        private String addressLine2;
        private String city;
        private String state;
        private String postalCode;
        private String country;
        private LatLng latLng;

        public Builder() {
        }

        /**
         * Copies every field, so build gives an equal address unless setters change it; null
         * starts empty.
         */
        public Builder(AppAddress address) {
            if (address != null) {
                addressLine1 = address.addressLine1;
                addressLine2 = address.addressLine2;
                city = address.city;
                state = address.state;
                postalCode = address.postalCode;
                country = address.country;
                latLng = address.latLng;
            }
        }

        /** The account's home address; null gives an empty address. */
        public Builder(AccountAddress address) {
            // addressLine2 is never taken from the account and stays null, while latLng is always
            // built from the account's latitude and longitude.
            if (address != null) {
                addressLine1 = address.address1;
                city = address.city;
                state = address.state;
                postalCode = address.postalCode;
                country = address.country;
                latLng = new LatLng(address.latitude, address.longitude);
            }
        }

        /**
         * Setters return this so calls can be chained; a later call for the same field replaces
         * the earlier value.
         */
        public Builder setAddressLine1(String addressLine1) {
            this.addressLine1 = addressLine1;
            return this;
        }

        public Builder setAddressLine2(String addressLine2) {
            this.addressLine2 = addressLine2;
            return this;
        }

        public Builder setCity(String city) {
            this.city = city;
            return this;
        }

        public Builder setState(String state) {
            this.state = state;
            return this;
        }

        public Builder setPostalCode(String postalCode) {
            this.postalCode = postalCode;
            return this;
        }

        public Builder setCountry(String country) {
            this.country = country;
            return this;
        }

        public Builder setLatLng(LatLng latLng) {
            this.latLng = latLng;
            return this;
        }

        /**
         * Each call makes a new AppAddress from the current values, so the builder can be changed
         * and built again.
         */
        public AppAddress build() {
            return new AppAddress(addressLine1, addressLine2, city, state, postalCode, country, latLng);
        }
    }
}
