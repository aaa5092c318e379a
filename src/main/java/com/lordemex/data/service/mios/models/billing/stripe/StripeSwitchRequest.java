package com.lordemex.data.service.mios.models.billing.stripe;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Body of "billing/stripe/switch": the billing token of the current plan and of the plan to switch
 * to.
 */
public class StripeSwitchRequest {
    @JsonProperty("currentBillingToken")
    public final String currentBillingToken;

    @JsonProperty("newBillingToken")
    public final String newBillingToken;

    public StripeSwitchRequest(String currentBillingToken, String newBillingToken) {
        this.currentBillingToken = currentBillingToken;
        this.newBillingToken = newBillingToken;
    }
}
