/*
 * Top-level wrapper for a wizard definition: a product id paired with a WizardDescriptor. It is
 * filled from the JSON fields product_id and wizard and passed in a Parcel as productId, then
 * wizard.
 */
package com.lordemex.data.service.pella.models.wizards;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class WizardFileContents implements Parcelable {
    public final int productId;
    public final WizardDescriptor wizard;

    @JsonCreator
    public WizardFileContents(@JsonProperty("product_id") int productId, @JsonProperty("wizard") WizardDescriptor wizard) {
        this.productId = productId;
        // Stored without a null check; a missing wizard field leaves it null, and writeParcelable
        // and readParcelable carry that null through a parcel.
        this.wizard = wizard;
    }

    @Override
    public String toString() {
        return "WizardFileContents{" +
            "productId=" + productId +
            ", wizard=" + wizard +
            '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.productId);
        dest.writeParcelable(this.wizard, flags);
    }

    protected WizardFileContents(Parcel in) {
        this.productId = in.readInt();
        // Uses WizardDescriptor's class loader so the nested Parcelable can be found; the read
        // order mirrors writeToParcel.
        this.wizard = in.readParcelable(WizardDescriptor.class.getClassLoader());
    }

    public static final Parcelable.Creator<WizardFileContents> CREATOR = new Parcelable.Creator<WizardFileContents>() {
        public WizardFileContents createFromParcel(Parcel source) {
            return new WizardFileContents(source);
        }

        public WizardFileContents[] newArray(int size) {
            return new WizardFileContents[size];
        }
    };
}
