package com.lordemex.data.service.mios.models.services.termsofservices;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The terms of a payment plan ("services/plan/{paymentPlan}/terms"). description holds the terms
 * as HTML; an empty one makes the screens show the static EULA link instead.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TermsOfServices {
    @JsonProperty("description")
    public String description;
}
