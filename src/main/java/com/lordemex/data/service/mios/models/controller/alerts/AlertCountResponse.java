package com.lordemex.data.service.mios.models.controller.alerts;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * How many alerts the account has in the asked time range.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AlertCountResponse {

    @JsonProperty("Count")
    public int count;
}
