package com.lordemex.data.service.mios.models.info;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * What the monitoring service knows of a postal code: its city, county and state.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ZipcodeDetails {
    @JsonProperty("zipSelect")
    public String zipSelect;

    @JsonProperty("zipSelectDescription")
    public String zipSelectDescription;

    @JsonProperty("city")
    public String city;

    @JsonProperty("county")
    public String county;

    @JsonProperty("state")
    public String state;

    @JsonProperty("postalCode")
    public String postalCode;
}
