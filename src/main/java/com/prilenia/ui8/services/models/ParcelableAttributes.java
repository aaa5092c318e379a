/*
 * A Parcelable copy of text styling Attributes: a strike-through value held as a nullable Integer,
 * plus color and font names. Fields are compared and hashed with null handling. The Parcel layout
 * is strike-through, then color, then font, in the same order when writing and reading.
 */
package com.prilenia.ui8.services.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.lordemex.data.service.mios.models.services.list.Attributes;

public class ParcelableAttributes implements Parcelable {

    public final Integer strikeThrough;
    public final String colorName;
    public final String fontName;

    /**
     * nSStrikeThrough is copied as an Integer, so an absent value stays null instead of becoming
     * 0.
     */
    public ParcelableAttributes(final Attributes detailsAttributes) {
        this.strikeThrough = detailsAttributes.nSStrikeThrough;
        this.colorName = detailsAttributes.colorName;
        this.fontName = detailsAttributes.fontName;
    }

    @Override
    public boolean equals(final Object obj) {
        boolean result = true;
        if (this == obj) return true;
        // Uses an exact class match, so a subclass instance never compares equal.
        if (obj == null || ParcelableAttributes.class != obj.getClass()) return false;

        final ParcelableAttributes other = (ParcelableAttributes) obj;

        if (strikeThrough != null ? !strikeThrough.equals(other.strikeThrough) : other.strikeThrough != null) return false;
        if (colorName != null ? !colorName.equals(other.colorName) : other.colorName != null) return false;
        result = fontName != null ? fontName.equals(other.fontName) : other.fontName == null;

        return result;
    }

    @Override
    public int hashCode() {
        // Null fields hash as 0; for example, strikeThrough 1 with both names null gives 1 * 31 *
        // 31 = 961.
        int result = strikeThrough != null ? strikeThrough.hashCode() : 0;
        result = 31 * result + (colorName != null ? colorName.hashCode() : 0);
        result = 31 * result + (fontName != null ? fontName.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // writeValue tags the value's type and records null, whereas writeInt could not carry a
        // null strike-through.
        dest.writeValue(this.strikeThrough);
        dest.writeString(this.colorName);
        dest.writeString(this.fontName);
    }

    protected ParcelableAttributes(final Parcel in) {
        // readValue returns the boxed value or null, and the cast restores the Integer type.
        this.strikeThrough = (Integer) in.readValue(Integer.class.getClassLoader());
        this.colorName = in.readString();
        this.fontName = in.readString();
    }

    public static final Parcelable.Creator<ParcelableAttributes> CREATOR = new Parcelable.Creator<ParcelableAttributes>() {
        @Override
        public ParcelableAttributes createFromParcel(final Parcel source) {
            return new ParcelableAttributes(source);
        }

        @Override
        public ParcelableAttributes[] newArray(final int size) {
            return new ParcelableAttributes[size];
        }
    };
}
