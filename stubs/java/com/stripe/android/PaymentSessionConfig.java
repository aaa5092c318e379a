// Stand-in for com.stripe.android.PaymentSessionConfig (stripe-android): what a payment session needs before
// it can charge (shipping information, a shipping method) and the shipping information it starts with.
package com.stripe.android;

import com.stripe.android.model.ShippingInformation;

/**
 * Keeps three of the SDK config's settings; the SDK's builder also takes hidden and optional
 * shipping fields, which this stub lacks.
 */
public final class PaymentSessionConfig {

    final boolean shippingInfoRequired;
    final boolean shippingMethodsRequired;
    final ShippingInformation prepopulatedShippingInfo;

    private PaymentSessionConfig(Builder builder) {
        shippingInfoRequired = builder.shippingInfoRequired;
        shippingMethodsRequired = builder.shippingMethodsRequired;
        prepopulatedShippingInfo = builder.prepopulatedShippingInfo;
    }

    public static final class Builder {
        private boolean shippingInfoRequired = true;
        private boolean shippingMethodsRequired = true;
        private ShippingInformation prepopulatedShippingInfo;

        public Builder setShippingInfoRequired(boolean shippingInfoRequired) {
            this.shippingInfoRequired = shippingInfoRequired;
            return this;
        }

        public Builder setShippingMethodsRequired(boolean shippingMethodsRequired) {
            this.shippingMethodsRequired = shippingMethodsRequired;
            return this;
        }

        public Builder setPrepopulatedShippingInfo(ShippingInformation prepopulatedShippingInfo) {
            this.prepopulatedShippingInfo = prepopulatedShippingInfo;
            return this;
        }

        public PaymentSessionConfig build() {
            return new PaymentSessionConfig(this);
        }
    }
}
