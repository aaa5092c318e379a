/*
 * A Parcelable copy of one service Feature: its name, image name, value, optional styling
 * attributes and a nullable separator flag. The constructor wraps Attributes in
 * ParcelableAttributes so the nested styling can be parcelled too. equals and hashCode cover all
 * five fields with null handling and delegate to ParcelableAttributes for the nested object.
 * writeToParcel and the Parcel constructor use the same order: three strings, the attributes, then
 * the separator.
 */
package com.prilenia.ui8.services.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.lordemex.data.service.mios.models.services.list.Feature;

public class ParcelableFeature implements Parcelable {

    public final String featureName;
    public final String imageName;
    public final String featureValue;
    public final ParcelableAttributes attributes;
    public final Boolean hasSeparator;

    /**
     * Attributes is wrapped only when present; a null feature argument throws
     * NullPointerException.
     */
    public ParcelableFeature(final Feature feature) {
        this.featureName = feature.featureName;
        this.imageName = feature.imageName;
        this.featureValue = feature.featureValue;
        this.attributes = feature.attributes == null ? null : new ParcelableAttributes(feature.attributes);
        // Kept as a boxed Boolean, so an unknown separator stays null rather than becoming false.
        this.hasSeparator = feature.hasSeparator;
    }

    @Override
    public boolean equals(final Object obj) {
        boolean result = true;
        if (this == obj) return true;
        // An exact class check means subclasses never compare equal.
        if (obj == null || ParcelableFeature.class != obj.getClass()) return false;

        final ParcelableFeature other = (ParcelableFeature) obj;

        if (featureName != null ? !featureName.equals(other.featureName) : other.featureName != null) return false;
        if (imageName != null ? !imageName.equals(other.imageName) : other.imageName != null) return false;
        if (featureValue != null ? !featureValue.equals(other.featureValue) : other.featureValue != null) return false;
        // Relies on ParcelableAttributes.equals, which compares its three fields.
        if (attributes != null ? !attributes.equals(other.attributes) : other.attributes != null) return false;
        result = hasSeparator != null ? hasSeparator.equals(other.hasSeparator) : other.hasSeparator == null;

        return result;
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 31 and adds the next field's hash, with 0 for null; for example,
        // if only hasSeparator is TRUE, the result is Boolean.TRUE.hashCode(), which is 1231.
        int result = featureName != null ? featureName.hashCode() : 0;
        result = 31 * result + (imageName != null ? imageName.hashCode() : 0);
        result = 31 * result + (featureValue != null ? featureValue.hashCode() : 0);
        result = 31 * result + (attributes != null ? attributes.hashCode() : 0);
        result = 31 * result + (hasSeparator != null ? hasSeparator.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(this.featureName);
        dest.writeString(this.imageName);
        dest.writeString(this.featureValue);
        // Null attributes are written as a null marker and come back as null.
        dest.writeParcelable(this.attributes, flags);
        // writeValue is used so a null hasSeparator survives the round trip.
        dest.writeValue(this.hasSeparator);
    }

    protected ParcelableFeature(final Parcel in) {
        this.featureName = in.readString();
        this.imageName = in.readString();
        this.featureValue = in.readString();
        // The class loader lets readParcelable find ParcelableAttributes and its CREATOR.
        this.attributes = in.readParcelable(ParcelableAttributes.class.getClassLoader());
        this.hasSeparator = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * The Parcelable machinery uses this to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<ParcelableFeature> CREATOR = new Parcelable.Creator<ParcelableFeature>() {
        @Override
        public ParcelableFeature createFromParcel(final Parcel source) {
            return new ParcelableFeature(source);
        }

        @Override
        public ParcelableFeature[] newArray(final int size) {
            return new ParcelableFeature[size];
        }
    };
}
