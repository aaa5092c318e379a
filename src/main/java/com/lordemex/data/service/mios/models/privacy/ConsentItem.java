/*
 * A single consent, mapped from JSON and parcelled field by field; the user's choice is kept in
 * the mutable accepted flag. Equality and hash use only pkConsentItem, so an item whose accepted
 * flag has changed still matches its original in sets, maps and list lookups. mandatory marks the
 * items that must be accepted to go on.
 */
package com.lordemex.data.service.mios.models.privacy;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One consent the user gives or refuses. Mandatory ones must be given to go on. Two items are the
 * same consent when their keys are equal.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ConsentItem implements Parcelable {

    @JsonProperty("PK_ConsentItem")
    public int pkConsentItem;

    @JsonProperty("ShortDescription")
    public String shortDescription;

    @JsonProperty("Accepted")
    public boolean accepted;

    @JsonProperty("Mandatory")
    public boolean mandatory;

    public ConsentItem() {
    }

    protected ConsentItem(Parcel in) {
        pkConsentItem = in.readInt();
        shortDescription = in.readString();
        // Each boolean travels as one byte, 1 for true and 0 for false; any nonzero byte reads as
        // true, and the two flags must keep the order writeToParcel uses.
        accepted = in.readByte() != 0;
        mandatory = in.readByte() != 0;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof ConsentItem && ((ConsentItem) o).pkConsentItem == pkConsentItem);
    }

    @Override
    public int hashCode() {
        // Uses the key itself as the hash, which matches equals because equals compares keys only.
        return pkConsentItem;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(pkConsentItem);
        dest.writeString(shortDescription);
        dest.writeByte(accepted ? (byte) 1 : (byte) 0);
        dest.writeByte(mandatory ? (byte) 1 : (byte) 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ConsentItem> CREATOR = new Creator<ConsentItem>() {
        @Override
        public ConsentItem createFromParcel(Parcel in) {
            return new ConsentItem(in);
        }

        @Override
        public ConsentItem[] newArray(int size) {
            return new ConsentItem[size];
        }
    };
}
