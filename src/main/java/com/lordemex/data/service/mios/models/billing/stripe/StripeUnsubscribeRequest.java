package com.lordemex.data.service.mios.models.billing.stripe;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Bodies of "billing/stripe/unsubscribe" (a Stripe plan) and "billing/legacy/unsubscribe" (a plan
 * billed before Stripe, named by its plan token).
 */
public class StripeUnsubscribeRequest {

    public static class Request {
        @JsonProperty("cancelMode")
        public final String cancelMode;

        public Request(String cancelMode) {
            this.cancelMode = cancelMode;
        }
    }

    public static class LegacyPlansRequest {
        @JsonProperty("planToken")
        public final String planToken;

        @JsonProperty("cancelMode")
        public final String cancelMode;

        public LegacyPlansRequest(String planToken, String cancelMode) {
            this.planToken = planToken;
            this.cancelMode = cancelMode;
        }
    }
}
