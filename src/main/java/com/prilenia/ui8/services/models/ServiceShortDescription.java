/*
 * Copies the two strings of a Service.ShortDescription into a value object that can be passed
 * between Android components. equals and hashCode both compare text and countries, with nulls
 * allowed. The parcel holds text and then countries, and the Parcel constructor reads them back in
 * that order.
 */
package com.prilenia.ui8.services.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.lordemex.data.service.mios.models.services.list.Service;

/**
 * Parcelable copy of a Service.ShortDescription: text is the service's short name, countries the
 * countries it is offered in.
 */
public class ServiceShortDescription implements Parcelable {

    public final String text;
    public final String countries;

    /**
     * The source must be non-null; both strings are copied as they are, nulls included.
     */
    public ServiceShortDescription(final Service.ShortDescription shortDescription) {
        this.text = shortDescription.text;
        this.countries = shortDescription.countries;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) return true;
        if (obj == null || ServiceShortDescription.class != obj.getClass()) return false;

        final ServiceShortDescription other = (ServiceShortDescription) obj;

        // Null-safe comparison: two null texts are equal, and a null text never equals a non-null
        // one.
        if (text != null ? !text.equals(other.text) : other.text != null) return false;
        return countries != null ? countries.equals(other.countries) : other.countries == null;
    }

    @Override
    public int hashCode() {
        // For text "a", whose hash is 97, and null countries, the result is 97·31 + 0 = 3007.
        int result = text != null ? text.hashCode() : 0;
        result = 31 * result + (countries != null ? countries.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // The Parcel constructor reads the two strings in this order.
        dest.writeString(this.text);
        dest.writeString(this.countries);
    }

    /**
     * Reading in any other order would swap text and countries.
     */
    protected ServiceShortDescription(final Parcel in) {
        this.text = in.readString();
        this.countries = in.readString();
    }

    /**
     * Android finds this public static final field by the name CREATOR when unparcelling.
     */
    public static final Parcelable.Creator<ServiceShortDescription> CREATOR = new Parcelable.Creator<ServiceShortDescription>() {
        @Override
        public ServiceShortDescription createFromParcel(final Parcel source) {
            return new ServiceShortDescription(source);
        }

        @Override
        public ServiceShortDescription[] newArray(final int size) {
            return new ServiceShortDescription[size];
        }
    };
}
