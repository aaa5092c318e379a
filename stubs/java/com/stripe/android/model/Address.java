// Stand-in for com.stripe.android.model.Address (stripe-android): a postal address, built with its Builder.
package com.stripe.android.model;

/**
 * Has no second address line, unlike the SDK's Address, which also keeps line2, set through
 * Builder.setLine2.
 */
public final class Address {

    public final String city;
    public final String country;
    public final String line1;
    public final String postalCode;
    public final String state;

    private Address(Builder builder) {
        city = builder.city;
        country = builder.country;
        line1 = builder.line1;
        postalCode = builder.postalCode;
        state = builder.state;
    }

    public static final class Builder {
        private String city;
        private String country;
        private String line1;
        private String postalCode;
        private String state;

        public Builder setCity(String city) {
            this.city = city;
            return this;
        }

        public Builder setCountry(String country) {
            this.country = country;
            return this;
        }

        public Builder setLine1(String line1) {
            this.line1 = line1;
            return this;
        }

        public Builder setPostalCode(String postalCode) {
            this.postalCode = postalCode;
            return this;
        }

        public Builder setState(String state) {
            this.state = state;
            return this;
        }

        public Address build() {
            return new Address(this);
        }
    }
}
