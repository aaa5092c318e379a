package com.lordemex.data.service.mios.models.billing.stripe;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Body of "billing/stripe/subscribe": the billing token of the plan to subscribe to.
 */
public class StripeSubscribeRequest {

    public static class Request {
        @JsonProperty("billingToken")
        public final String billingToken;

        public Request(String billingToken) {
            this.billingToken = billingToken;
        }
    }
}
