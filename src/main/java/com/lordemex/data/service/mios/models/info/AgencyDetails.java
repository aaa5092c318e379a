package com.lordemex.data.service.mios.models.info;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * An emergency agency serving a postal code; agencyType is "M" (medical), "F" (fire) or "P"
 * (police).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AgencyDetails {
    @JsonProperty("agencyNum")
    public String agencyNum;

    @JsonProperty("agencyType")
    public String agencyType;
}
