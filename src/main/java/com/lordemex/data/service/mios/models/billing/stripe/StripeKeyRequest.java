package com.lordemex.data.service.mios.models.billing.stripe;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The Stripe ephemeral key the add-on services server creates for the account's Stripe customer.
 * The raw JSON is what the Stripe customer session takes; Response is the parsed form.
 */
public class StripeKeyRequest {

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Response {
        @JsonProperty("id")
        public String id;

        @JsonProperty("secret")
        public String secret;

        /**
         * Epoch seconds.
         */
        @JsonProperty("expires")
        public long expires;
    }
}
