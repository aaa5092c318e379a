// Stand-in for com.stripe.android.model.ShippingInformation (stripe-android): an address with a name and phone.
package com.stripe.android.model;

public final class ShippingInformation {

    public final Address address;
    public final String name;
    public final String phone;

    public ShippingInformation(Address address, String name, String phone) {
        this.address = address;
        this.name = name;
        this.phone = phone;
    }
}
