// Stand-in for com.stripe.android.model.Card (stripe-android): a card in the SDK's older form, its brand and
// last 4 digits. The stand-in's customers hold card sources only (CustomerSource.asCard gives null).
package com.stripe.android.model;

public final class Card {

    private final String brand;
    private final String last4;

    public Card(String brand, String last4) {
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
