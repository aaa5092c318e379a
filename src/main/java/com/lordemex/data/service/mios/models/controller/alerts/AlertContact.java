package com.lordemex.data.service.mios.models.controller.alerts;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A notification sent for an alert; type tells how it was sent, contents what it said.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AlertContact {

    @JsonProperty("Type")
    public String type;

    @JsonProperty("Contents")
    public String contents;
}
