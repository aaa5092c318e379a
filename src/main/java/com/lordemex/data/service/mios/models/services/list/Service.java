package com.lordemex.data.service.mios.models.services.list;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One additional service of the services list ("services/services"), with the texts the service
 * screens show for it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Service {
    @JsonProperty("mspServiceId")
    public long mspServiceId;

    @JsonProperty("mspServiceName")
    public String mspServiceName;

    @JsonProperty("billingPlanPermission")
    public int billingPlanPermission;

    @JsonProperty("shortDescription")
    public ShortDescription shortDescription;

    @JsonProperty("longDescription")
    public LongDescription longDescription;

    /**
     * text is the service's short name; countries the countries it is offered in.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ShortDescription {
        @JsonProperty("text")
        public String text;

        @JsonProperty("countries")
        public String countries;
    }
}
