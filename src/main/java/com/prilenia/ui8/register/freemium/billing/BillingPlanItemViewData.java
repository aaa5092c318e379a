/*
 * Display data for one billing plan row: name, price, optional description and an observable
 * selected flag. descriptionMissing is fixed in the constructor, while selected changes as the
 * user picks plans. Equality and hash use only name, price and description, so two rows that
 * differ only in selection are equal.
 */
package com.prilenia.ui8.register.freemium.billing;

import androidx.databinding.ObservableBoolean;

import kotlin.jvm.internal.Intrinsics;

public final class BillingPlanItemViewData {
    private final boolean descriptionMissing;
    private final String description;
    private final String name;
    private final String price;
    private final ObservableBoolean selected;



    public BillingPlanItemViewData(String planName, String planPrice, String planDescription) {
        super();
        this.name = planName;
        this.price = planPrice;
        this.description = planDescription;
        String text = this.description;
        // Example: a null description leaves hasDescription false and an empty one sets it false,
        // so both give descriptionMissing true; any non-empty text gives false.
        boolean hasDescription = false;
        if (text != null) {
            if (text.length() == 0) {
                hasDescription = false;
            } else {
                hasDescription = true;
            }
        }

        // XOR with true negates the flag.
        this.descriptionMissing = hasDescription ^ true;
        // Every row starts unselected.
        this.selected = new ObservableBoolean();
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPrice() {
        return this.price;
    }

    public final ObservableBoolean getSelected() {
        return this.selected;
    }

    public final boolean isDescriptionMissing() {
        return this.descriptionMissing;
    }


    @Override
    public boolean equals(Object other) {
        // The same instance is equal to itself; otherwise another BillingPlanItemViewData is equal
        // when all three strings match, with null matching null.
        if (this != other) {
            if (other instanceof BillingPlanItemViewData) {
                BillingPlanItemViewData otherItem = (BillingPlanItemViewData)other;
                if (Intrinsics.areEqual(this.name, otherItem.name) && Intrinsics.areEqual(this.price, otherItem.price) && Intrinsics.areEqual(this.description, otherItem.description)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        String name = this.name;
        // Fields are combined with a multiplier of 31 and null fields count as 0. Example: with
        // all three fields null, (0*31+0)*31+0 gives a hash of 0.
        int result = (name != null ? name.hashCode() : 0) * 31;
        String price = this.price;
        result = (result + (price != null ? price.hashCode() : 0)) * 31;
        String description = this.description;
        return result + (description != null ? description.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "BillingPlanItemViewData(planName=" + this.name + ", planPrice=" + this.price + ", planDescription=" + this.description + ")";
    }
}
