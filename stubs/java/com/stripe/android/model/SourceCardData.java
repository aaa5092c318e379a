// Stand-in for com.stripe.android.model.SourceCardData (stripe-android): a card source's brand and last 4 digits.
package com.stripe.android.model;

public final class SourceCardData extends StripeSourceTypeModel {

    private final String brand;
    private final String last4;

    public SourceCardData(String brand, String last4) {
        this.brand = brand;
        this.last4 = last4;
    }

    public String getBrand() {
        return brand;
    }

    public String getLast4() {
        return last4;
    }
}
