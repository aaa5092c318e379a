/*
 * Immutable card summary (id, brand, last four digits, default flag) used for list diffing and
 * passed between components as a Parcelable. Value equality over all four fields lets callers skip
 * redraws when a fresh list equals the old one. The Builder copies an existing card so that one
 * field, such as the default flag, can be changed.
 */
package com.prilenia.ui8.services.billing.payment.cards;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class CardItemData implements Parcelable {

    @NonNull
    public final String id;
    @NonNull
    public final String brand;
    @NonNull
    public final String last4;
    public final boolean isDefault;

    public CardItemData(@NonNull String id,
                        @NonNull String brand,
                        @NonNull String last4,
                        boolean isDefault) {
        this.id = id;
        this.brand = brand;
        this.last4 = last4;
        this.isDefault = isDefault;
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class comparison means an instance of a subclass never equals a CardItemData.
        if (o == null || CardItemData.class != o.getClass()) return false;

        CardItemData that = (CardItemData) o;

        if (isDefault != that.isDefault) return false;
        if (!id.equals(that.id)) return false;
        if (!brand.equals(that.brand)) return false;
        return last4.equals(that.last4);
    }

    /**
     * Hashes the same four fields that equals compares, so equal cards hash alike.
     */
    @Override public int hashCode() {
        int result = id.hashCode();
        result = 31 * result + brand.hashCode();
        result = 31 * result + last4.hashCode();
        result = 31 * result + (isDefault ? 1 : 0);
        return result;
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.brand);
        dest.writeString(this.last4);
        // The flag travels as one byte, 1 or 0; reading treats any nonzero byte as true.
        dest.writeByte((byte) (this.isDefault ? 1 : 0));
    }

    /**
     * Fields must be read in the order writeToParcel wrote them: id, brand, last4, then the flag
     * byte.
     */
    protected CardItemData(Parcel in) {
        this.id = in.readString();
        this.brand = in.readString();
        this.last4 = in.readString();
        this.isDefault = in.readByte() != 0;
    }

    public static final Creator<CardItemData> CREATOR = new Creator<CardItemData>() {
        @Override public CardItemData createFromParcel(Parcel source) {
            return new CardItemData(source);
        }

        @Override public CardItemData[] newArray(int size) {
            return new CardItemData[size];
        }
    };

    public static class Builder {
        private String id;
        private String brand;
        private String last4;
        private boolean isDefault;

        /**
         * When starting empty, id, brand and last4 must be set before build, because equals and
         * hashCode call methods on them.
         */
        public Builder() { }

        /**
         * Copies every field, so a single setter call such as isDefault(false) yields a changed
         * copy while the original stays as it was.
         */
        public Builder(CardItemData next) {
            this.id = next.id;
            this.brand = next.brand;
            this.last4 = next.last4;
            this.isDefault = next.isDefault;
        }

        public Builder id(String id) {
            this.id = id;
            return this;
        }

        public Builder brand(String brand) {
            this.brand = brand;
            return this;
        }

        public Builder last4(String last4) {
            this.last4 = last4;
            return this;
        }

        public Builder isDefault(boolean isDefault) {
            this.isDefault = isDefault;
            return this;
        }

        public CardItemData build() {
            return new CardItemData(id, brand, last4, isDefault);
        }
    }
}
