package com.lordemex.data.service.mios.models.services.list;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A named feature of a service, with its icon, value and text attributes.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Feature {
    @JsonProperty("featureName")
    public String featureName;

    @JsonProperty("imageName")
    public String imageName;

    @JsonProperty("featureValue")
    public String featureValue;

    @JsonProperty("attributes")
    public Attributes attributes;

    @JsonProperty("hasSeparator")
    public Boolean hasSeparator;
}
